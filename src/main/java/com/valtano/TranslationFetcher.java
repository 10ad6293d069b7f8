/*
 * Sends text to a translation service over HTTP on a background thread and reports the outcome to
 * a TranslationCallback. fetch builds the GET URL from the escaped text and starts a thread
 * running run, which reads the body and splits it on newlines. run calls onResult with status 0
 * and the lines, with 2 for an empty body, or with 1 when an exception occurs. The running flag
 * lets only one request proceed at a time; it is cleared at the end of run.
 */
package com.valtano;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class TranslationFetcher implements Runnable {
    public TranslationFetcher(TranslationCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Percent-escapes only the twelve characters tested below and copies every other character,
     * non-ASCII included, unchanged. For example, "a b/c" becomes "a%20b%2Fc". '%' itself is
     * escaped so a literal percent is not read as an escape.
     */
    private static String encodeQuery(String query) {
        String encoded = "";
        
        for (int i = 0; i < query.length(); i++) {
            if (query.charAt(i) == '<') {
                encoded += "%3C";
            } else if (query.charAt(i) == '/') {
                encoded += "%2F";
            } else if (query.charAt(i) == '>') {
                encoded += "%3E";
            } else if (query.charAt(i) == ' ') {
                encoded += "%20";
            } else if (query.charAt(i) == ':') {
                encoded += "%3A";
            } else if (query.charAt(i) == '-') {
                encoded += "%2D";
            } else if (query.charAt(i) == '%') {
                encoded += "%25";
            } else if (query.charAt(i) == '&') {
                encoded += "%26";
            } else if (query.charAt(i) == '+') {
                encoded += "%2B";
            } else if (query.charAt(i) == '#') {
                encoded += "%23";
            } else if (query.charAt(i) == '?') {
                encoded += "%3F";
            } else if (query.charAt(i) == '=') {
                encoded += "%3D";
            } else {
                encoded += query.charAt(i);
            }
        }
        
        return encoded;
    }
    
    /**
     * A negative length means the size is unknown, so chunks of up to 1024 bytes are read until
     * the end of the stream. Otherwise exactly length bytes are read, and an early end throws
     * EOFException. For length 2500, the reads ask for 1024, 1024 and then 452 bytes.
     */
    private static byte[] readBody(DataInputStream in, int length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (length < 0 || out.size() < length) {
            int max = length < 0 ? buffer.length : Math.min(buffer.length, length - out.size());
            int n = in.read(buffer, 0, max);
            if (n < 0) {
                if (length >= 0) {
                    throw new EOFException();
                }
                break;
            }
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
    
    public void run() {
        HttpConnection httpConPc = null;

        try {
            System.out.println("URL: " + this.url);
            httpConPc = (HttpConnection) Connector.open(this.url);

            if (httpConPc != null) {
                DataInputStream dataInput = null;
                try {
                    dataInput = httpConPc.openDataInputStream();
                    // getLength gives -1 when the server sends no length, which readBody treats as
                    // read-to-end.
                    int length = (int)httpConPc.getLength();

                    if (length == 0) {
                        callback.onResult(2, null);
                        dataInput.close();
                        httpConPc.close();
                    } else {
                        byte[] bytes = readBody(dataInput, length);
                        String data = new String(bytes, "UTF-8");
                        Vector texts = new Vector();
                        int previous = 0;
                        // Each newline ends one line, and the text after the last newline becomes
                        // a final entry, so "a\nb\n" gives "a", "b" and an empty string.
                        int index = data.indexOf("\n");
                        while (index >= 0) {
                            String line = data.substring(previous, index);
                            previous = index+1;
                            index = data.indexOf("\n", previous);
                            
                            texts.addElement(line);
                        }
                        
                        if (index < 0) {
                            texts.addElement(data.substring(previous));
                        }
                        
                        callback.onResult(0, texts);

                        dataInput.close();
                        httpConPc.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onResult(1, null);
                    if (dataInput != null)
                        dataInput.close();
                    httpConPc.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(1, null);
        }

        running = false;
    }
    
    public void fetch(String input) {
        // A call made while a request is still running is dropped without any notice to the
        // callback.
        if (running) {
            return;
        }
        
        finished = false;
        url = "http://translator.example/trans/"
            + "?txt=" + encodeQuery(input);
        running = true;
        
        thread = new Thread(this);
        thread.start();
    }
    
    private TranslationCallback callback;
    private Thread thread;
    private String url;
    private boolean running = false;
    private boolean finished;
}
