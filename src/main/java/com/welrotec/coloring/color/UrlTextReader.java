package com.welrotec.coloring.color;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Class to read text from url.
 */
public class UrlTextReader {
    private static String readStream(InputStream inputStream) throws UnsupportedEncodingException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder result = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, ends with "\n" in the result, whatever line
                // ending the source used.
                result.append(line + "\n");
            }
        } catch (IOException e) {
            // A read error returns the text read so far instead of failing.
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }

    /**
     * Returns null for a malformed URL. Connection and read-open failures are rethrown wrapped in
     * Exception.
     */
    public static String fetchText(String url) throws Exception {
        String result = null;
        try {
            URLConnection conn = new URL(url).openConnection();
            InputStream inputStream = conn.getInputStream();
            result = readStream(inputStream);
        } catch (MalformedURLException e) {
            // invalid url
        } catch (IOException e) {
            // connection issue
            throw new Exception(e);
        }
        return result;
    }
}
