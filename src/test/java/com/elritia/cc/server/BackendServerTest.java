package com.elritia.cc.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import javax.crypto.Cipher;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class BackendServerTest {
    private final BackendServer server = new BackendServer();
    private String base;

    @Before
    public void setUp() throws Exception { base = server.start(); }

    @After
    public void tearDown() { server.stop(); }

    /** POSTs a form to api/v1/encrypt (or v2) as HttpDataHelp.postContent does; pairs are name, value. */
    private JsonNode call(String path, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) { o.write(b.toString().getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new ObjectMapper().readTree(out.toByteArray());
        }
    }

    private static String encrypt(String text, String keyBase64) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(keyBase64)));
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void pagesFiltersWritesAndDecrypts() throws Exception {
        // a list: the live category "1709" filters, pageSize 2 pages
        JsonNode page = call("api/v1/encrypt", "apiKey", "api_get_getLiveMediaListPage", "categoryIds", "1709",
                "pageNumber", "2", "pageSize", "2");
        assertEquals(1, page.get("returnCode").asInt());
        assertEquals(3, page.get("totalRow").asInt());
        assertEquals(2, page.get("totalPage").asInt());
        assertEquals(1, page.get("returnData").size());
        assertEquals("1709", page.get("returnData").get(0).get("categoryId").asText());
        assertTrue(page.get("returnData").get(0).get("poster").asText().startsWith(base + "files/"));

        // RSA: the app fetches the public key, encrypts the password; a wrong one is refused
        String key = call("api/v1/encrypt", "apiKey", "api_get_getSystemConfig", "cfgKey", "rsa.publickey1")
                .get("returnData").get("cfgValue").asText();
        JsonNode refused = call("api/v1/encrypt", "apiKey", "userLogin", "loginTypeDic", "LOGIN_TYPE_DIC_0",
                "userMobile", "13800138000", "strpwd", encrypt("wrong", key));
        assertEquals(10002, refused.get("returnCode").asInt());
        JsonNode login = call("api/v1/encrypt", "apiKey", "userLogin", "loginTypeDic", "LOGIN_TYPE_DIC_0",
                "userMobile", "13800138000", "strpwd", encrypt("Abc12345", key));
        assertEquals(40000, login.get("returnCode").asInt());
        String userId = login.get("returnData").get("userId").asText(), token = login.get("returnData").get("token").asText();

        // a write seen by a later read: favourite a live, then it is in my favourites and flagged in the detail
        JsonNode fav = call("api/v2/encrypt", "apiKey", "api_post_saveCollect", "logicSourceId", "2003", "resourceId", "2003",
                "sourceType", "DIC_RESOURCE_TYPE_8", "creator", userId, "userToken", token);
        assertEquals(1, fav.get("returnCode").asInt());
        JsonNode favs = call("api/v2/encrypt", "apiKey", "getMyFavList", "creator", userId, "userToken", token,
                "pageNumber", "1", "pageSize", "10");
        assertEquals(1, favs.get("totalRow").asInt());
        assertEquals("故宫建筑讲座", favs.get("returnData").get(0).get("title").asText());
        JsonNode detail = call("api/v1/encrypt", "apiKey", "api_post_getLiveDetailBySourceId", "logicSourceId", "2003", "userId", userId);
        assertEquals("1", detail.get("returnData").get("collectFlag").asText());

        // the SMS code is random and readable from the server; it changes the password
        call("api/v1/encrypt", "apiKey", "sendSMSVerifyCode", "phone", "13800138000");
        String code = server.lastSmsCode("13800138000");
        assertTrue(code.matches("\\d{6}"));
        assertNotEquals(10002, call("api/v1/encrypt", "apiKey", "api_post_forgetUserpwd", "userMobile", "13800138000",
                "verifyCode", encrypt(code, key), "strpwd", encrypt("New12345", key)).get("returnCode").asInt());
        assertEquals(40000, call("api/v1/encrypt", "apiKey", "userLogin", "userMobile", "13800138000",
                "strpwd", encrypt("New12345", key)).get("returnCode").asInt());
    }
}
