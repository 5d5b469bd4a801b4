/*
 * Sends blocking HTTP GET and POST requests through HttpURLConnection and returns the response
 * body as a UTF-8 string or as raw bytes. Query and form strings are built from ordered key/value
 * lists, by mapToParamStr for GET or inline for POST, with values URL-encoded and keys left as
 * given. Each request uses a 10 s connect and 20 s read timeout, reads the body only on status
 * 200, and closes its stream and connection in finally. Request failures are logged or printed and
 * become a null result rather than an exception.
 */
package me.galvelor.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class HttpUtils {
    
    /**
     * Charset used both to URL-encode parameter values and to decode response bodies.
     */
    private static final String CHARSET = "UTF-8";
    private static final Logger logger = LoggerFactory.getLogger(HttpUtils.class);
    
    /**
     * Appends data as the query string only when it is non-empty, so null or "" requests path
     * unchanged. data must already be encoded, as mapToParamStr produces it. Returns null for any
     * status other than 200 and for any exception.
     */
    public static String sendHttpRequestByGet(String path, String data) {
        
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            String urlString = path;
            if(data != null && data.length()>0)
                urlString += "?" + data;
            
            logger.debug(urlString);
            
            URL myURL = new URL(urlString);
            conn = (HttpURLConnection)myURL.openConnection();
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setReadTimeout(20000);
            
            // getResponseCode sends the request and waits for the status line, so the timeouts set
            // above take effect here.
            int responseCode = conn.getResponseCode();
            
            if (responseCode == 200) {
                in = conn.getInputStream();
                String resp = read(in, CHARSET);
                logger.debug(resp);
                return resp;
            }
            else
            {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            // A return in finally overrides the try's result, so if closing throws, the caller
            // gets null even after a 200 response.
            try {
                if (in != null)
                    in.close();
                if (conn != null)
                    conn.disconnect();
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            } 
        }
    }
    
    /**
     * No request method is set, so HttpURLConnection's default GET is used and url must already
     * carry any query string. ret stays null on a non-200 status or an exception, which is logged
     * rather than printed.
     */
    public static byte[] sendHttpRequestByGetBytes(String url) {

        HttpURLConnection conn = null;
        InputStream in = null;
        byte[] ret = null;
        try {

            logger.debug(url);

            URL myURL = new URL(url);
            conn = (HttpURLConnection) myURL.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);

            int responseCode = conn.getResponseCode();

            if (responseCode == 200) {
                in = conn.getInputStream();
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n = 0;
                while ((n = in.read(buffer)) != -1) {
                    bout.write(buffer, 0, n);
                }
                ret = bout.toByteArray();
                bout.close();
            }
        } catch (Exception e) {
            logger.warn("Exception", e);
        }
        finally {
            try {
                if (in != null)
                    in.close();
                if (conn != null)
                    conn.disconnect();
            }
            catch (Exception e) {
                logger.warn("Exception", e);
            }
        }

        return ret;
    }
    
    /**
     * Collects the whole stream before decoding, so a multi-byte UTF-8 character split across two
     * 8192-byte reads still decodes correctly. The stream is left open for the caller to close.
     */
    private static String read(InputStream inputStream, String charset) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n = 0;
        while ((n = inputStream.read(buffer)) != -1) {
            bout.write(buffer, 0, n);
        }
        byte[] ret = bout.toByteArray();
        String s = new String(ret, charset);
        return s;
    }
    
    /**
     * Builds the query with mapToParamStr, so pairs with an empty key or value are dropped, then
     * delegates to the string overload. An empty or null list sends url without a query.
     */
    public static String sendHttpRequestByGet(String url, List<Map.Entry<String, String>> list) {
        
        logger.info("url:{}", url);
        
        String data = null;
        try {
            data = mapToParamStr(list);
            data = sendHttpRequestByGet(url, data);
        } catch (Exception e) {
            logger.warn("fail to req url:{}", url);
            logger.warn("Exception", e);
            data = null;
        }
        return data;
    }
    
    public static String sendHttpRequestByPost(String path, List<Map.Entry<String, String>> list) {


        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;
        try {
        	
        	byte[] buf = null;
        	logger.debug(path);
        	// Unlike mapToParamStr, pairs with empty values are kept here. A null value makes
        	// encode throw, and the catch below then returns null.
        	if(list != null && list.size() > 0){
        		StringBuffer sb = new StringBuffer();
        		for(Map.Entry<String, String> tmp : list){
        			if(sb.length() > 0)sb.append("&");
        			sb.append(tmp.getKey()).append("=").append(URLEncoder.encode(tmp.getValue(), CHARSET));
        		}
        		buf = sb.toString().getBytes();
        	}
        	logger.info("url:{} {}", path, buf != null ? new String(buf):"null");
        	
            URL myURL = new URL(path);
            conn = (HttpURLConnection)myURL.openConnection();
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(20000);
       
            // setDoOutput must come before getOutputStream, which otherwise throws. With no pairs,
            // buf is null and no body is written.
            if(buf != null){
            	conn.setDoOutput(true);
            	out = conn.getOutputStream();
            	out.write(buf);
            }
                
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                in = conn.getInputStream();
                String resp = read(in, CHARSET);
                logger.debug(resp);
                return resp;
            }
            else
            {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            try {
            	if(out!=null)
            		out.close();
                if (in != null)
                    in.close();
                if (conn != null)
                    conn.disconnect();
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            } 
        }
    }
    
    /**
     * Joins the non-empty pairs in list order as key=value separated by "&", encoding only the
     * values. For example, [(a,1),(b,""),(c,"x y")] gives "a=1&c=x+y". A null or empty list, or
     * one with no usable pairs, gives "".
     */
    public static String mapToParamStr(List<Map.Entry<String, String>> map) throws UnsupportedEncodingException {

    	String ret = ""; 
        if(map != null && map.size() != 0){
        	logger.debug(String.valueOf(map));
        	StringBuffer sb = new StringBuffer();
        	for (Map.Entry<String, String>  tmp: map) {
        		if (tmp.getKey() != null && tmp.getKey().length() > 0 && tmp.getValue() != null && tmp.getValue().length() > 0) {
        			sb.append("&").append(tmp.getKey()).append("=").append(URLEncoder.encode(tmp.getValue(), CHARSET));
        		}
        	}
        	// strip the leading "&" when any pair was appended
        	ret = sb.length() > 0 ? sb.substring(1) : "";
        }

        return ret;
    }

	/**
	 * Reads is to its end into a byte array. is is not closed here, so the caller keeps ownership
	 * of it.
	 */
	public static byte[] inputStreamToBytes(InputStream is) throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int tmp = 0;
		while((tmp = is.read(buf)) != -1){
			baos.write(buf,0,tmp);
		}
		buf = baos.toByteArray();
		baos.close();
		return buf;
	}
}
