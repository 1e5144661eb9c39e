package es.caldevo.matchpoint.appclient.hebron;

//=============================================================================
/**
 * Clase estática con campos predefinidos que contienen valores correspondientes
 * a diferentes aspectos de la aplicación.
 *
 */
public final class Manifest 
	{
	/**
	 * Permission names are kept as string constants so every caller uses the same spelling.
	 */
	public static final class permission 
		{
		public static final String MAPS_RECEIVE = "es.caldevo.matchpoint.appclient.clubejemplo.permission.MAPS_RECEIVE";
		}
	}
