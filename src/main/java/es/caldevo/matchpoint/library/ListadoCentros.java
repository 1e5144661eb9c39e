/*
 * Builds one list row per center: each getView call inflates the row layout, fills in the name and
 * address of the FichaDatosCentro at that position, and shows the app logo straight away. If the
 * center already holds a downloaded bitmap, that bitmap replaces the logo at once. Otherwise, when
 * the center has a positive image id, the load runs asynchronously and the listener swaps the
 * bitmap in later. The loaded bitmap is stored back on the center, so later calls for the same
 * position take the cached path.
 */
package es.caldevo.matchpoint.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import es.caldevo.matchpoint.appclient.Config;
import es.caldevo.matchpoint.appclient.hebron.R;
import es.caldevo.matchpoint.library.club.FichaDatosCentro;
import es.caldevo.matchpoint.utils.ImagenCargadaEventArgs;
import es.caldevo.matchpoint.utils.OnImagenCargadaListener;

import java.util.List;

//=============================================================================
/**
 * Implementación de <b>ArrayAdapter</b> para mostrar un listado de centros.
 *
 */
public class ListadoCentros extends ArrayAdapter<FichaDatosCentro>
	{
    private final Activity activity;
    /**
     * This is the same list handed to the superclass; getView reads each row's center from it by
     * position.
     */
    private final List<FichaDatosCentro> centros;

    public ListadoCentros(Activity context, List<FichaDatosCentro> oCenters) 
    	{
        super(context, R.layout.centros_registro_listado_centros, oCenters);
        
        activity = context;
        centros = oCenters;
    	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    	{
    	final ViewHolder holder;
    	// A new row is inflated on each call instead of reusing convertView, so every row has its
    	// own ImageView and its own tag.
    	View oView = activity.getLayoutInflater().inflate(R.layout.centros_registro_listado_centros, null);
        holder = new ViewHolder();
        holder.tVNombre = oView.findViewById(R.id.centros_textViewNombreCentro);
        holder.tVDireccion = oView.findViewById(R.id.centros_textViewDireccionCentro);
        holder.iVImagen = oView.findViewById(R.id.centros_imageViewIcono);
      
        final FichaDatosCentro centro = centros.get(position);

        holder.tVNombre.setText(centro.GetNombre());
        holder.tVDireccion.setText(centro.GetDireccion());

        final ImageView imageView = holder.iVImagen;
        
        // Imagen (logo) de carga inmediata
    	holder.iVImagen.setImageBitmap(Config.GetLogo());
    	// Black is shown around the logo because CENTER does not scale it to
    	// fill the view.
    	holder.iVImagen.setBackgroundColor(Color.BLACK);
        holder.iVImagen.setScaleType(ScaleType.CENTER);
        
        // Cargar imagen asociada, si existe, y mostrarla si ya se ha descargado la
        // primera vez (en cuyo caso el bitmap resultante se almacena como parte
        // del objeto FichaDatosCentro). Si no ha sido cargada, mostramos el logo.
        final Bitmap bitmap = centro.GetImagen();
        if (bitmap == null)
        	{
        	final int idImagen = centro.GetIdImagen();
        	// An id of zero or below means the center has no image, so the row keeps the logo.
        	if (idImagen > 0)
        		{
        		// The id is stored as the view's tag so the callback can check that the bitmap it
        		// receives is the one this view is waiting for.
        		imageView.setTag(idImagen);
	        	centro.CargarImagen(getContext(), 200, 0, new OnImagenCargadaListener()
							        	    {
							        	    @Override
							        	    public void onImagenCargada(ImagenCargadaEventArgs args)
							        	    {
							        	    final int intCurrentIdImagen = args.GetIdImagen();
							        	    final Bitmap bmp = args.GetImagen();
							        	    
							        	    // A null bitmap, or an id that differs from the tag,
							        	    // leaves the logo in place; only a match is cached and
							        	    // shown.
							        	    if (bmp != null && intCurrentIdImagen == (Integer)imageView.getTag())
							        	    	{
							        	    	// CENTER_CROP fills the whole view with the photo,
							        	    	// unlike the CENTER used for the logo.
							        	    	imageView.setScaleType(ScaleType.CENTER_CROP);
							        	    	centro.SetImagen(bmp);
							        	    	imageView.setImageBitmap(bmp);
							        	    	}
							        	    }
							        	});
        		}
        	}
        else
        	{
        	holder.iVImagen.setScaleType(ScaleType.CENTER_CROP);
        	holder.iVImagen.setImageBitmap(bitmap);
        	}
        
        return oView;
    	}

    private class ViewHolder 
	    {
	    TextView tVNombre;
	    TextView tVDireccion;
	    ImageView iVImagen;
	    }

	}
