// Stand-in for the app's back end (api.*.example, www.showroom.example), not the real service: answers from stubs/data.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * {@code start(dataDir)} serves HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 (routing by path only) and
 * returns the server, the same one if this JVM already runs it, or null (after a message on stderr) when a
 * port can't be bound, e.g. another instance runs. {@code stop()} frees both ports.
 * {@code setLatestVersion(v)} sets the version the update check reports (null: the data file's).
 */
public class StubServer {
	static final String H = "http://api.showroom.example/";
	static final Pattern ZIP = Pattern.compile("/(?:AppOfflineAlliance/downFileByUid|AppFileDownload/downFile)/(\\d+)"),
			PIC = Pattern.compile("/pic/(\\w+\\.png)"), PAGE = Pattern.compile("/(\\d+)");
	static StubServer running;
	static volatile String latest;
	final File dir;
	final JsonObject data;
	HttpServer http, https;
	ExecutorService pool;

	StubServer(File dir) throws IOException {
		this.dir = dir;
		try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, "alliance.json")), UTF_8)) {
			data = JsonParser.parseReader(r).getAsJsonObject();
		}
	}

	public static synchronized StubServer start(File dataDir) throws Exception {
		if (running != null) return running;
		StubServer s = new StubServer(dataDir);
		SSLContext ssl = ssl();
		try {
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			s.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		} catch (SocketException e) {
			System.err.println("stub server not started: 127.0.0.1:80/443 " + e.getMessage() + " (another instance running?)");
			if (s.http != null) s.http.stop(0);
			return null;
		}
		((HttpsServer) s.https).setHttpsConfigurator(new HttpsConfigurator(ssl));
		s.pool = Executors.newCachedThreadPool();
		for (HttpServer x : new HttpServer[] {s.http, s.https}) {
			x.createContext("/", s::handle);
			x.setExecutor(s.pool);
			x.start();
		}
		return running = s;
	}

	public void stop() {
		synchronized (StubServer.class) {
			http.stop(0);
			https.stop(0);
			pool.shutdownNow();
			running = null;
		}
	}

	public static void setLatestVersion(String v) {
		latest = v;
	}

	public static void main(String[] a) throws Exception {
		if (start(new File(System.getProperty("stub.data", "stubs/data"))) == null) System.exit(1);
		System.out.println("stub server: http://127.0.0.1:80 https://127.0.0.1:443");
	}

	/** Key pair from the PKCS12 file named by stub.store (made with keytool if missing); the app trusts the same file. */
	static SSLContext ssl() throws Exception {
		File f = new File(System.getProperty("stub.store", "target/stub-trust.p12")).getAbsoluteFile();
		if (!f.exists()) {
			f.getParentFile().mkdirs();
			run(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
					"-validity", "3650", "-dname", "CN=api.showroom.example", "-ext", "SAN=dns:api.showroom.example,dns:api.fairhub.example",
					"-storetype", "PKCS12", "-keystore", f.getPath(), "-storepass", "changeit", "-keypass", "changeit");
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(f)) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory k = KeyManagerFactory.getInstance("SunX509");
		k.init(ks, "changeit".toCharArray());
		SSLContext c = SSLContext.getInstance("TLS");
		c.init(k.getKeyManagers(), null, null);
		return c;
	}

	static void run(String... cmd) throws Exception {
		if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IOException("failed: " + List.of(cmd));
	}

	void handle(HttpExchange x) throws IOException {
		try {
			String p = x.getRequestURI().getPath().replaceFirst("^/index\\.php", "");
			Map<String, String> q = params(x);
			JsonObject r = switch (p) {
				case "/AppOfflineAlliance1/getAllianceList" -> res(1, "ok", obj("cate", data.get("cate"), "list", data.get("list")));
				case "/AppOfflineAlliance/getFileInfo" -> publicInfo(q);
				case "/AppFileDownload/getFileInfo" -> privateInfo(q);
				case "/AppFileDownload/login" -> login(q);
				case "/AppVersionInfo/getAppUpdateStatus" -> version();
				default -> null;
			};
			Matcher m;
			byte[] b;
			if (r != null) send(x, "application/json; charset=utf-8", r.toString().getBytes(UTF_8));
			else if ((m = ZIP.matcher(p)).matches() && (b = zip(m.group(1))) != null) send(x, "application/zip", b);
			else if ((m = PIC.matcher(p)).matches() && new File(dir, "pic/" + m.group(1)).isFile())
				send(x, "image/png", Files.readAllBytes(new File(dir, "pic/" + m.group(1)).toPath()));
			else if ((m = PAGE.matcher(p)).matches() && (b = firstPage(m.group(1))) != null) send(x, "text/html; charset=utf-8", b);
			else x.sendResponseHeaders(404, -1);
		} catch (Exception e) {
			e.printStackTrace();
			x.sendResponseHeaders(500, -1);
		} finally {
			x.close();
		}
	}

	JsonObject publicInfo(Map<String, String> q) throws Exception {
		String id = q.get("user_id");
		JsonObject e = find("list", "id", id);
		byte[] z = e == null ? null : zip(id);
		if (z == null) return res(0, "没有找到该展商的文件", null);
		int n = Integer.parseInt(id);
		return res(1, "获取成功", obj("id", n, "uid", n, "udid", q.getOrDefault("udid", ""),
				"file", H + "index.php/AppOfflineAlliance/downFileByUid/" + id, "fsize", "" + z.length, "f_md5", md5(z),
				"begin_time", "2016-06-01 09:00:00", "file_name", e.get("name"), "pic", e.get("pic")));
	}

	JsonObject privateInfo(Map<String, String> q) throws Exception {
		String id = q.get("user_id");
		if (find("accounts", "user_id", id) == null) return res(0, "用户不存在", null);
		JsonObject e = find("list", "id", id);
		byte[] z = e == null ? null : zip(id);
		if (z == null) return res(0, "该用户没有可下载的文件", null);
		return res(1, "获取成功", obj("bytes", "" + z.length, "md5", md5(z), "list_id", "" + (1000 + Integer.parseInt(id)),
				"file", H + "AppFileDownload/downFile/" + id, "file_name", e.get("name"), "pic", e.get("pic")));
	}

	JsonObject login(Map<String, String> q) {
		JsonObject a = find("accounts", "email", q.get("email"));
		if (a == null) return res(0, "该邮箱尚未注册", null);
		if (!a.get("password").getAsString().equals(q.get("password"))) return res(0, "密码错误", null);
		a = a.deepCopy();
		a.remove("password");
		return res(1, "登录成功", a);
	}

	JsonObject version() {
		JsonObject v = data.getAsJsonObject("version").deepCopy();
		if (latest != null) v.addProperty("version_num", latest);
		return res(1, "获取成功", v);
	}

	JsonObject find(String list, String key, String value) {
		for (JsonElement e : data.getAsJsonArray(list))
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
		return null;
	}

	/** pages/<id>/ zipped with sorted names at the root and fixed times, so the bytes are the same each time. */
	byte[] zip(String id) throws IOException {
		File[] fs = new File(dir, "pages/" + id).listFiles();
		if (fs == null || fs.length == 0) return null;
		Arrays.sort(fs);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			for (File f : fs) {
				ZipEntry e = new ZipEntry(f.getName());
				e.setTimeLocal(LocalDateTime.of(2016, 6, 1, 9, 0));
				z.putNextEntry(e);
				z.write(Files.readAllBytes(f.toPath()));
			}
		}
		return b.toByteArray();
	}

	byte[] firstPage(String id) throws IOException {
		File[] fs = new File(dir, "pages/" + id).listFiles();
		if (fs == null || fs.length == 0) return null;
		Arrays.sort(fs);
		return Files.readAllBytes(fs[0].toPath());
	}

	static String md5(byte[] b) throws Exception {
		return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
	}

	static Map<String, String> params(HttpExchange x) throws IOException {
		String s = x.getRequestURI().getRawQuery();
		Map<String, String> m = new HashMap<>();
		for (String kv : ((s == null ? "" : s) + "&" + new String(x.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
		return m;
	}

	static JsonObject res(int status, String info, JsonObject data) {
		JsonObject o = obj("status", status, "info", info);
		if (data != null) o.add("data", data);
		return o;
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
			else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
			else o.addProperty((String) kv[i], (String) v);
		}
		return o;
	}

	static void send(HttpExchange x, String type, byte[] b) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(200, b.length);
		x.getResponseBody().write(b);
	}
}
