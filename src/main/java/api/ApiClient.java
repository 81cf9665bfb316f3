/*
 * Sends one blocking JSON POST and parses the reply into a typed SingleResult. The request object
 * becomes a JSON object, the stored android_id and oaid are added to it, and the body is written
 * as UTF-8 to the API_BASE_URL meta-data value with path appended as is. Any status other than 200
 * becomes an IOException naming the code and the path.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.privevan.mycamera.entity.resp.base.SingleResult;
import com.privevan.mycamera.utils.AppUtils;
import com.privevan.mycamera.utils.SharedPrefs;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking JSON POST to the backend at the manifest's API_BASE_URL. The request body is the given
 * object plus the device ids (android_id, oaid).
 */
public class ApiClient {
    private static final Gson GSON = new Gson();

    public static <T> SingleResult<T> post(String path, Object request, Type dataType) throws IOException {
        // Throws when the request does not serialize to a JSON object, for example a plain string
        // or null.
        JsonObject body = GSON.toJsonTree(request).getAsJsonObject();
        body.addProperty("android_id", SharedPrefs.getUser().getString("AndroidId"));
        body.addProperty("oaid", SharedPrefs.getDefault().getString("OAID"));
        HttpURLConnection conn = (HttpURLConnection) new URL(AppUtils.getMetaDataString("API_BASE_URL", "") + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + path);
            }
            try (Reader in = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                // Building the type SingleResult<dataType> lets Gson fill data as that class
                // instead of a generic map.
                return GSON.fromJson(in, TypeToken.getParameterized(SingleResult.class, dataType).getType());
            }
        } finally {
            conn.disconnect();
        }
    }
}
