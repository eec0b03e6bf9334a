// Stand-in for the host: signs HTTP requests with an access key: HMAC-SHA256 over method, date and path.
package org.fenlario.utils.ak;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

public class AccessKeyUtils {
    public static String generateDate() {
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
    }

    public static String generateAuthorization(String accessKeyId, String accessKeySecret, String method, String date, String path) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal(String.join("\n", method, date, path).getBytes(StandardCharsets.UTF_8));
            return "FENLARIO " + accessKeyId + ":" + Base64.getEncoder().encodeToString(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
