/*
 * Decodes logo.png from this class's own resource location once, when the class loads, and hands
 * out that single shared Bitmap.
 */
package es.caldevo.matchpoint.appclient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class Config
	{
	private static final Bitmap logo = BitmapFactory.decodeStream(Config.class.getResourceAsStream("logo.png"));

	public static Bitmap GetLogo()
		{
		return logo;
		}
	}
