/*
 * Robolectric tests for the ListadoCentros adapter. The first test checks that each row shows the
 * centre's name and address alongside the shared Config logo. The second starts a local file
 * server for the image directory and checks that a row's image is replaced by the downloaded one,
 * scaled and stored on the centre. It also checks that a centre whose image cannot be loaded keeps
 * the logo. Esperar lets the background download post its result before the main looper is
 * drained.
 */
package es.caldevo.matchpoint.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.SimpleFileServer;

import es.caldevo.matchpoint.appclient.Config;
import es.caldevo.matchpoint.appclient.hebron.R;
import es.caldevo.matchpoint.library.club.FichaDatosCentro;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListadoCentrosTest
	{
	/**
	 * JUnit creates a new test instance for each method, so each test gets its own Activity.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	private static Bitmap Imagen(View oView)
		{
		return ((BitmapDrawable)((ImageView)oView.findViewById(R.id.centros_imageViewIcono)).getDrawable()).getBitmap();
		}

	@Test
	public void MuestraNombreDireccionYLogo()
		{
		// No server is running in this test, so each row is expected to show the exact logo
		// instance, not a copy.
		List<FichaDatosCentro> centros = List.of(new FichaDatosCentro("Norte", "Calle A", 0), new FichaDatosCentro("Sur", "Calle B", 0));
		for (int i = 0; i < 2; i++)
			{
			View oView = new ListadoCentros(activity, centros).getView(i, null, null);
			assertEquals(centros.get(i).GetNombre(), ((TextView)oView.findViewById(R.id.centros_textViewNombreCentro)).getText());
			assertEquals(centros.get(i).GetDireccion(), ((TextView)oView.findViewById(R.id.centros_textViewDireccionCentro)).getText());
			assertSame(Config.GetLogo(), Imagen(oView));
			}
		}

	@Test
	public void CargaImagenDelServidor() throws Exception
		{
		// Serves the stubs folder on the port taken from servidor_imagenes, so the URL
		// CargarImagen builds for id 1 resolves to a file in that folder.
		HttpServer servidor = SimpleFileServer.createFileServer(new InetSocketAddress("localhost", URI.create(activity.getString(R.string.servidor_imagenes)).getPort()), Path.of("stubs").toAbsolutePath(), SimpleFileServer.OutputLevel.NONE);
		servidor.start();
		FichaDatosCentro centro = new FichaDatosCentro("Norte", "Calle A", 1);
		// Id 99 is expected to have no file, so its row must keep the logo and its centre's imagen
		// must stay null.
		FichaDatosCentro sinImagen = new FichaDatosCentro("Sur", "Calle B", 99);
		ListadoCentros listado = new ListadoCentros(activity, List.of(centro, sinImagen));
		View oView = Esperar(listado.getView(0, null, null));
		assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView)oView.findViewById(R.id.centros_imageViewIcono)).getScaleType());
		assertEquals("200x150", Imagen(oView).getWidth() + "x" + Imagen(oView).getHeight());
		assertSame(Imagen(oView), centro.GetImagen());
		// A second getView must reuse the cached Bitmap right away, without waiting for another
		// download.
		assertSame(centro.GetImagen(), Imagen(listado.getView(0, null, null)));
		assertSame(Config.GetLogo(), Imagen(Esperar(listado.getView(1, null, null))));
		assertNull(sinImagen.GetImagen());
		servidor.stop(0);
		}

	private static View Esperar(View oView) throws InterruptedException
		{
		// Polls every 25 ms, for at most 200 * 25 = 5000 ms, while the main looper has nothing
		// queued, and stops as soon as the worker thread posts the listener call.
		for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(25);
		// Runs the queued listener call so the view holds the result before the assertions read
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		return oView;
		}
	}
