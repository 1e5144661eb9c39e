/*
 * Holds a centre's name, address and image id, plus a Bitmap slot filled only through SetImagen.
 * CargarImagen builds a URL from the servidor_imagenes string and the id, then downloads, decodes
 * and scales the image on a new thread. It hands the result, paired with the id, to the listener
 * through the main looper. The method never writes the imagen field itself, so caching is left to
 * the caller.
 */
package es.caldevo.matchpoint.library.club;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import es.caldevo.matchpoint.appclient.hebron.R;
import es.caldevo.matchpoint.utils.ImagenCargadaEventArgs;
import es.caldevo.matchpoint.utils.OnImagenCargadaListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Datos de un centro: nombre, dirección e imagen. */
public class FichaDatosCentro
	{
	private final String nombre;
	private final String direccion;
	private final int idImagen;
	/**
	 * Stays null until some caller stores a Bitmap with SetImagen.
	 */
	private Bitmap imagen;

	public FichaDatosCentro(String strNombre, String strDireccion, int intIdImagen)
		{
		nombre = strNombre;
		direccion = strDireccion;
		idImagen = intIdImagen;
		}

	public String GetNombre()
		{
		return nombre;
		}

	public String GetDireccion()
		{
		return direccion;
		}

	public int GetIdImagen()
		{
		return idImagen;
		}

	public Bitmap GetImagen()
		{
		return imagen;
		}

	public void SetImagen(Bitmap bmpImagen)
		{
		imagen = bmpImagen;
		}

	/** Descarga la imagen en segundo plano y la entrega al listener en el hilo principal (null si falla). */
	public void CargarImagen(Context context, int ancho, int alto, OnImagenCargadaListener listener)
		{
		// The id is appended as decimal text, so id 1 requests "1.png" under the configured server
		// prefix.
		String url = context.getString(R.string.servidor_imagenes) + idImagen + ".png";
		// The Handler is bound to the main looper, not the calling thread, so the listener always
		// runs on the UI thread even though the work happens on the worker thread.
		Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() ->
			{
			Bitmap bmp = null;
			try (InputStream in = new URL(url).openStream())
				{
				bmp = BitmapFactory.decodeStream(in);
				// A non-positive alto keeps the aspect ratio: a 400x300 image with ancho 200 gives
				// 300 * 200 / 400 = 150 rows.
				if (bmp != null)
					bmp = Bitmap.createScaledBitmap(bmp, ancho, alto > 0 ? alto : bmp.getHeight() * ancho / bmp.getWidth(), true);
				}
			catch (IOException e)
				{
				}
			// bmp is reassigned above, so it is copied into an effectively final local that the
			// posted lambda can capture.
			Bitmap bmpImagen = bmp;
			handler.post(() -> listener.onImagenCargada(new ImagenCargadaEventArgs(idImagen, bmpImagen)));
			}).start();
		}
	}
