/*
 * Sends a category, a fixed app name and optionally two language values as a URL-encoded form POST
 * on a background thread. The endpoint comes from the upload.url system property, falling back to
 * a default.
 */
package com.zendenia.frenchenglishvocablists;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class UploadHelper extends AsyncTask<String, Integer, Long> {
String APPNAME = "french-english";


UploadHelper() {

}

@Override
protected Long doInBackground(String... params) {
	
	       // Create a new HttpClient and Post Header
    HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost(System.getProperty("upload.url", "http://www.uploads.example/allupload.php"));
    
	
    try {
        // Add your data
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        
        // A call with no strings throws ArrayIndexOutOfBoundsException here, since the category is
        // always read from params[0].
        nameValuePairs.add(new BasicNameValuePair("category", params[0]));
        nameValuePairs.add(new BasicNameValuePair("appname", APPNAME));
        // Extra params carry the main and second language
        if (params.length > 1){
        	 // Passing more than one string means callers must pass three: category, main
        	 // language, second language.
        	 nameValuePairs.add(new BasicNameValuePair("lang_main", params[1]));
             nameValuePairs.add(new BasicNameValuePair("lang_second", params[2]));
        }
       
        
        
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        // The response is ignored, and protocol or I/O failures are swallowed by the empty catches
        // below.
        httpclient.execute(httppost);
    } catch (ClientProtocolException e) {
        
    } catch (IOException e) {

    }
	// The result is null whether or not the post succeeded.
	return null;
}

}
