/*
 * Immutable pair of the requested image id and its decoded Bitmap, which CargarImagen leaves null
 * when downloading or decoding fails.
 */
package es.caldevo.matchpoint.utils;

import android.graphics.Bitmap;

public class ImagenCargadaEventArgs
	{
	private final int idImagen;
	private final Bitmap imagen;

	public ImagenCargadaEventArgs(int intIdImagen, Bitmap bmpImagen)
		{
		idImagen = intIdImagen;
		imagen = bmpImagen;
		}

	public int GetIdImagen()
		{
		return idImagen;
		}

	public Bitmap GetImagen()
		{
		return imagen;
		}
	}
