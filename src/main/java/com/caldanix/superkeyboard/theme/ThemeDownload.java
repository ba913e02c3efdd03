/*
 * Builds the theme download list: on creation it sets a ButtonListener on one button, shows
 * another, and starts a ThemeListDownloadTask with a ThemeDownloadAdapter over the items list.
 * checkSkinInstalled tells whether a theme's package is present. getPreviewUri returns a preview
 * image as a file Uri, reusing a copy cached on external storage or fetching it over HTTP, and
 * addonAddress lets a system property point that fetch at another server.
 */
package com.caldanix.superkeyboard.theme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.caldanix.superkeyboard.Compat;
import com.caldanix.superkeyboard.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class ThemeDownload extends ListActivity implements AdapterView.OnItemClickListener
{
	static final int DIALOG_PROGRESS = 0;
	static final int DIALOG_THEME_SET = 1;
	static final int DIALOG_SPARE = 2;
	 
	List<ThemeDownloadItem> items = new ArrayList<ThemeDownloadItem>();

    /**
     * With a pool of three threads, at most three submitted tasks run at once.
     */
    ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * This path is resolved when the activity object is built; previews are cached in a previews
     * folder below it.
     */
    private File cacheDir = new File(new File(Environment.getExternalStorageDirectory(),"ba-superkeyboard"),"cache2"); 
	
@Override
protected Dialog onCreateDialog(int id) 
{
    Dialog dialog;
    switch (id) 
    {
    case DIALOG_PROGRESS:
        ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Downloading list...");
        progress.setMessage("Please wait...");
        dialog = progress;
        break;
    case DIALOG_THEME_SET:
         AlertDialog.Builder builder = new AlertDialog.Builder(this)
                 .setTitle(R.string.theme_set_title)
                 .setMessage(R.string.theme_set_message)
                 .setPositiveButton(R.string.ok, null);
         dialog = builder.create();
         break;
    default:

         dialog = super.onCreateDialog(id);
         break;

    }
    return dialog;
}

/**
 * 1 means installed, 0 not installed.
 */
int checkSkinInstalled(ThemeDownloadItem theme)
{
     // Packages with this fixed prefix count as installed without asking the package manager.
     if (theme.packageName.startsWith("com.jb.gokeyboard.theme"))
    	 return 1;
     
     // Otherwise, a theme counts as installed only if an installed activity answers this skin
     // action and its package name matches, ignoring case.
     final Intent skinIntent = new Intent("com.betterandroid.betterkeyboard.skins");
     
     List<ResolveInfo> skins = getPackageManager().queryIntentActivities(skinIntent, 0);
     
     for (ResolveInfo ri : skins)
     {
     	if (ri.activityInfo.packageName.equalsIgnoreCase(theme.packageName))
     		return 1;
     }

	return 0;
}
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// This is set before setContentView, so the layout inflates with the Holo theme on API 11
		// and above.
		if (Compat.SDK_VERSION >= 11)
		{
			setTheme(android.R.style.Theme_Holo);
		}
		setContentView(R.layout.themedownload);

		ButtonListener bl = new ButtonListener(this);
		findViewById(R.id.downloadmore2).setOnClickListener(bl);

		findViewById(R.id.downloadmore).setVisibility(View.VISIBLE);

		ThemeDownloadAdapter adapter = new ThemeDownloadAdapter(this, this, android.R.layout.simple_list_item_1,items);

		new ThemeListDownloadTask(this, adapter).execute();
	}




	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
	}


    /**
     * The add-on server's addresses, read through one setting: the system property
     * superkeyboard.addons (such as http://127.0.0.1:8080) takes the place of the scheme and host.
     */
    static String addonAddress(String address)
    {
    	// The search for '/' starts at index 8, past the scheme's two slashes, so for an address
    	// with path /pp/ only /pp/ is kept and the property's value goes in front. The address
    	// needs a '/' after its host, or substring gets -1 and throws.
    	String server = System.getProperty("superkeyboard.addons");
    	return server == null ? address : server + address.substring(address.indexOf('/', 8));
    }

    Uri getPreviewUri(String imageUrl)
    {
    	// imageUrl is appended as given, so it serves both as the end of the web address and as
    	// the file's relative path in the cache.
    	String previewUrl = addonAddress("http://addons.example/pp/") + imageUrl;
    	
        Uri previewUri = null;
        // Returns null, with nothing fetched, unless external storage can be read.
        if (Environment.getExternalStorageDirectory().canRead())
        {
        	//save on sdcard
        	File previewDir = new File(cacheDir,"previews");
        	File file = new File(previewDir, imageUrl);
        	// Rejects an imageUrl that resolves outside the previews folder, such as one starting
        	// with ../, before any folder is made.
        	if (!isWithinDirectory(previewDir, file))
        		return null;
        	// Creates any subfolders named in imageUrl, such as a/ in a/b.png, so FileOutputStream
        	// can create the file.
        	file.getParentFile().mkdirs();
        	
        	// A readable cached file is reused as it is, with no age check and no network call.
        	if (file.exists() && file.canRead()) 
        		previewUri = Uri.fromFile(file);
        	else
        	{
            	// Downloads only if storage is writable and Compat reports a network; otherwise
            	// null is returned.
            	if ((Environment.getExternalStorageDirectory().canWrite()) && (Compat.isNetworkAvailable(this)))
            	{
                	HttpClient client = new DefaultHttpClient();
            		
                	HttpGet get = new HttpGet(previewUrl);
            		try 
                    {
            			HttpParams httpParams = new BasicHttpParams();
            			HttpClientParams.setRedirecting(httpParams, true);
            			get.setParams(httpParams);

            			HttpResponse response = client.execute( get );
            			final int statusCode = response.getStatusLine().getStatusCode();
            			// Any status other than 200 leaves previewUri null and writes no file.
            			if ( statusCode == HttpURLConnection.HTTP_OK) 
            			{
            				HttpEntity entity = response.getEntity();
            				InputStream in = entity.getContent();

            				FileOutputStream fos = new FileOutputStream( file );
            				try { copyStream(in, fos ); } finally { fos.close(); }
            				in.close();
            				previewUri = Uri.fromFile(file);
	} 
                    } 
                    catch (Exception e) 
                    {
                        get.abort();
						                        e.printStackTrace();
                    }
	                finally 
	                {
	                    try 
	                    {
	                        get.abort();
	                    } 
	                    catch (Exception ignore) 
	                    {
	
	                    }
	                }
        		

            		
            	}
                
        	}
        }

        return previewUri;
    }

	
    /**
     * Compares canonical paths, so ../ parts are resolved first; the added separator stops a
     * sibling such as previews2/x from matching previews as a prefix. An IOException counts as
     * outside.
     */
    private static boolean isWithinDirectory(File dir, File file)
    {
    	try
    	{
    		String dirPath = dir.getCanonicalPath() + File.separator;
    		return file.getCanonicalPath().startsWith(dirPath);
    	}
    	catch (IOException e)
    	{
    		return false;
    	}
    }

    private static int copyStream(InputStream input, OutputStream output) throws IOException
    {
    	// Copies in 1024-byte chunks until read returns -1 and returns the total number of bytes
    	// copied; neither stream is closed here.
    	byte[] buffer = new byte[1024];
    	int bytesRead;
    	int count = 0;
    	while ((bytesRead = input.read(buffer)) != -1)
    	{
    		output.write(buffer, 0, bytesRead);
    		count+=bytesRead;
    	}
    	return count;
    }
}
