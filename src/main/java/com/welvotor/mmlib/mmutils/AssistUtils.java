/*
 * Asset and file helpers bound to one Android Context. They copy bundled assets into app storage,
 * read assets as text or streams, and create or test paths. The I/O methods catch their own
 * exceptions and print the stack trace instead of throwing. Callers therefore see failure only
 * through a return value (null, an empty or partial string) or not at all.
 */
package com.welvotor.mmlib.mmutils;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class AssistUtils
{
	private Context context;
	
	public AssistUtils(Context context)
	{
		this.context = context;
	}
	
	/**
	 * The asset is always written to the fixed file region.db under getFilesDir(), whatever its
	 * name. The method returns false only when that file already exists and is non-empty. Every
	 * other path, including one that caught an exception, reaches return true.
	 */
	public boolean copyAssets(String sFileName)
	{
		InputStream i = null;
		OutputStream o = null;
		AssetManager am = context.getAssets();
		try
		{
			i = am.open(sFileName);
			if (i == null)
				Toast.makeText(context, "没有文件可以复制", Toast.LENGTH_SHORT).show();
			File file = new File(context.getFilesDir(),"region.db");
			// A zero-length file counts as absent, so an empty leftover from an earlier run is
			// overwritten.
			if(file.exists()  && file.length() > 0)
			{
				if (i != null)
				{
					i.close();
				}
				return false;
			}
			o = new FileOutputStream(file);
			byte[] b = new byte[1024];
			int len;
			// Copies in 1 KB chunks until read returns -1 at end of stream.
			while ((len = i.read(b)) != -1)
			{
				o.write(b,0,len);
			}
			o.flush();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// A copy that fails partway is removed, so the next start copies it again.
			if (o != null)
				new File(context.getFilesDir(),"region.db").delete();
		}
		finally
		{
			try
			{
				if (o != null)
					o.close();
				if (i != null)
					i.close();
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Reads the asset with a single read into a buffer sized by available(), then decodes it with
	 * the named charset. It returns null on any IOException, and an unknown charset name is one of
	 * these, since UnsupportedEncodingException is an IOException.
	 */
	public String readTxtFromAssets(String path,String charset)
	{
		try
		{
			InputStream  is = context.getAssets().open(path);
			int size = is.available(); //得到数据的大小
			byte[] buffer = new byte[size];
			is.read(buffer); //读取数据
			is.close();
			//返回字符串
			return new String(buffer, charset);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
			return null;
	}
	
	/**
	 * Returns an open asset stream that the caller must close, or null if opening fails.
	 */
	public InputStream getISAssets(String sFileName)
	{
		AssetManager am = context.getAssets();
		try
		{
			return am.open(sFileName);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Lines are joined without separators, so an asset holding "a\nb" yields "ab". A failure
	 * partway returns whatever was read so far, or "" if nothing was read.
	 */
	public String getStringFromAssets(String fileName) {
		String Result = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line="";

			while((line = bufReader.readLine()) != null)

				Result += line;

		} catch (Exception e) {

			e.printStackTrace();

		}
		return Result;
	}
	
	
	/**
	 * mkdir creates only the last path element. If a parent directory is missing, nothing is
	 * created and no error is reported.
	 */
	public void AutoMakeDir(String path)
	{
		File ff = new File(path);
		if (!ff.exists())
		{
			ff.mkdir();
		}
	}
	
	
	public boolean FileExists(String path)
	{
		File ff = new File(path);
		return ff.exists();
	}
	
	/**
	 * Copies an asset to toFolder/toFileName in 7 KB chunks, but only when that file does not
	 * exist yet. An existing file is never replaced.
	 */
	public void copy(String fromFile, String toFolder,String toFileName)
	{
		String toFile = toFolder + "/" + toFileName;
		File ff = new File(toFolder);
		if (!ff.exists())
		{
			ff.mkdir();
		}
		
		try
		{
			File tf = new File(toFile);
			if(!tf.exists())
			{
				InputStream fosfrom = context.getResources().getAssets().open(fromFile);
				FileOutputStream fosto = new FileOutputStream(toFile);
				byte bt[] = new byte[7 * 1024];
				int c;
				while ((c = fosfrom.read(bt)) > 0)
				{
					fosto.write(bt, 0, c);
				}
				fosto.close();
				fosfrom.close();
			}
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
}
