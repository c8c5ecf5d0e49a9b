package vip.jpark.app.host;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.FixedZone;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.Map;

/**
 * Where the Qiniu SDK uploads to: its AutoZone asks Qiniu's query server, out of reach here, for the
 * upload hosts of the token's bucket; the host answers for the stand-in's bucket (the seed's
 * uploadAccessKey and uploadBucket) with the stand-in backend, which takes Qiniu's form uploads.
 */
final class QiniuZone {
    private QiniuZone() {
    }

    @SuppressWarnings("unchecked")
    static void use(String baseUrl) {
        URI uri = URI.create(baseUrl);
        try {
            Constructor<?> index = Class.forName("com.qiniu.android.common.AutoZone$ZoneIndex").getDeclaredConstructor(String.class, String.class);
            index.setAccessible(true);
            Field zones = AutoZone.class.getDeclaredField("zones");
            zones.setAccessible(true);
            ((Map<Object, Object>) zones.get(AutoZone.autoZone)).put(index.newInstance("stubak", "jpark"),
                    FixedZone.createZoneInfo(new String[]{uri.getHost() + ":" + uri.getPort()}));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
