/*
 * Callback for a finished image load; CargarImagen invokes it on the main thread.
 */
package es.caldevo.matchpoint.utils;

public interface OnImagenCargadaListener
	{
	void onImagenCargada(ImagenCargadaEventArgs args);
	}
