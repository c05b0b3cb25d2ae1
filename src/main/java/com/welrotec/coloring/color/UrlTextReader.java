package com.welrotec.coloring.color;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Class to read text from url.
 */
public class UrlTextReader {
    private static String readStream(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder result = new StringBuilder();
        String line;
        // A read error is thrown to the caller rather than returning the text read so far.
        try {
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, ends with "\n" in the result, whatever line
                // ending the source used.
                result.append(line + "\n");
            }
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
     * Returns null for a malformed URL. Connection and read failures are rethrown wrapped in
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
