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
	static final String HOST = "http://api.showroom.example/";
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
		try (Reader reader = new InputStreamReader(new FileInputStream(new File(dir, "alliance.json")), UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	public static synchronized StubServer start(File dataDir) throws Exception {
		if (running != null) return running;
		StubServer server = new StubServer(dataDir);
		SSLContext ssl = ssl();
		try {
			server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		} catch (SocketException e) {
			System.err.println("stub server not started: 127.0.0.1:80/443 " + e.getMessage() + " (another instance running?)");
			if (server.http != null) server.http.stop(0);
			return null;
		}
		((HttpsServer) server.https).setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.pool = Executors.newCachedThreadPool();
		for (HttpServer listener : new HttpServer[] {server.http, server.https}) {
			listener.createContext("/", server::handle);
			listener.setExecutor(server.pool);
			listener.start();
		}
		return running = server;
	}

	public void stop() {
		synchronized (StubServer.class) {
			http.stop(0);
			https.stop(0);
			pool.shutdownNow();
			running = null;
		}
	}

	public static void setLatestVersion(String version) {
		latest = version;
	}

	public static void main(String[] args) throws Exception {
		if (start(new File(System.getProperty("stub.data", "stubs/data"))) == null) System.exit(1);
		System.out.println("stub server: http://127.0.0.1:80 https://127.0.0.1:443");
	}

	/** Key pair from the PKCS12 file named by stub.store (made with keytool if missing); the app trusts the same file. */
	static SSLContext ssl() throws Exception {
		File store = new File(System.getProperty("stub.store", "target/stub-trust.p12")).getAbsoluteFile();
		if (!store.exists()) {
			store.getParentFile().mkdirs();
			run(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
					"-validity", "3650", "-dname", "CN=api.showroom.example", "-ext", "SAN=dns:api.showroom.example,dns:api.fairhub.example",
					"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit");
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keyStore.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
		keys.init(keyStore, "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	static void run(String... cmd) throws Exception {
		if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IOException("failed: " + List.of(cmd));
	}

	void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().replaceFirst("^/index\\.php", "");
			Map<String, String> params = params(exchange);
			JsonObject answer = switch (path) {
				case "/AppOfflineAlliance1/getAllianceList" -> res(1, "ok", obj("cate", data.get("cate"), "list", data.get("list")));
				case "/AppOfflineAlliance/getFileInfo" -> publicInfo(params);
				case "/AppFileDownload/getFileInfo" -> privateInfo(params);
				case "/AppFileDownload/login" -> login(params);
				case "/AppVersionInfo/getAppUpdateStatus" -> version();
				default -> null;
			};
			Matcher matcher;
			byte[] body;
			if (answer != null) send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(UTF_8));
			else if ((matcher = ZIP.matcher(path)).matches() && (body = zip(matcher.group(1))) != null) send(exchange, "application/zip", body);
			else if ((matcher = PIC.matcher(path)).matches() && new File(dir, "pic/" + matcher.group(1)).isFile())
				send(exchange, "image/png", Files.readAllBytes(new File(dir, "pic/" + matcher.group(1)).toPath()));
			else if ((matcher = PAGE.matcher(path)).matches() && (body = firstPage(matcher.group(1))) != null) send(exchange, "text/html; charset=utf-8", body);
			else exchange.sendResponseHeaders(404, -1);
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	JsonObject publicInfo(Map<String, String> params) throws Exception {
		String id = params.get("user_id");
		JsonObject entry = find("list", "id", id);
		byte[] archive = entry == null ? null : zip(id);
		if (archive == null) return res(0, "没有找到该展商的文件", null);
		int number = Integer.parseInt(id);
		return res(1, "获取成功", obj("id", number, "uid", number, "udid", params.getOrDefault("udid", ""),
				"file", HOST + "index.php/AppOfflineAlliance/downFileByUid/" + id, "fsize", "" + archive.length, "f_md5", md5(archive),
				"begin_time", "2016-06-01 09:00:00", "file_name", entry.get("name"), "pic", entry.get("pic")));
	}

	JsonObject privateInfo(Map<String, String> params) throws Exception {
		String id = params.get("user_id");
		if (find("accounts", "user_id", id) == null) return res(0, "用户不存在", null);
		JsonObject entry = find("list", "id", id);
		byte[] archive = entry == null ? null : zip(id);
		if (archive == null) return res(0, "该用户没有可下载的文件", null);
		return res(1, "获取成功", obj("bytes", "" + archive.length, "md5", md5(archive), "list_id", "" + (1000 + Integer.parseInt(id)),
				"file", HOST + "AppFileDownload/downFile/" + id, "file_name", entry.get("name"), "pic", entry.get("pic")));
	}

	JsonObject login(Map<String, String> params) {
		JsonObject account = find("accounts", "email", params.get("email"));
		if (account == null) return res(0, "该邮箱尚未注册", null);
		if (!account.get("password").getAsString().equals(params.get("password"))) return res(0, "密码错误", null);
		account = account.deepCopy();
		account.remove("password");
		return res(1, "登录成功", account);
	}

	JsonObject version() {
		JsonObject info = data.getAsJsonObject("version").deepCopy();
		if (latest != null) info.addProperty("version_num", latest);
		return res(1, "获取成功", info);
	}

	JsonObject find(String list, String key, String value) {
		for (JsonElement element : data.getAsJsonArray(list))
			if (element.getAsJsonObject().get(key).getAsString().equals(value)) return element.getAsJsonObject();
		return null;
	}

	/** pages/<id>/ zipped with sorted names at the root and fixed times, so the bytes are the same each time. */
	byte[] zip(String id) throws IOException {
		File[] files = new File(dir, "pages/" + id).listFiles();
		if (files == null || files.length == 0) return null;
		Arrays.sort(files);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			for (File file : files) {
				ZipEntry entry = new ZipEntry(file.getName());
				entry.setTimeLocal(LocalDateTime.of(2016, 6, 1, 9, 0));
				out.putNextEntry(entry);
				out.write(Files.readAllBytes(file.toPath()));
			}
		}
		return bytes.toByteArray();
	}

	byte[] firstPage(String id) throws IOException {
		File[] files = new File(dir, "pages/" + id).listFiles();
		if (files == null || files.length == 0) return null;
		Arrays.sort(files);
		return Files.readAllBytes(files[0].toPath());
	}

	static String md5(byte[] bytes) throws Exception {
		return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
	}

	static Map<String, String> params(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> params = new HashMap<>();
		for (String pair : ((query == null ? "" : query) + "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
		}
		return params;
	}

	static JsonObject res(int status, String info, JsonObject data) {
		JsonObject answer = obj("status", status, "info", info);
		if (data != null) answer.add("data", data);
		return answer;
	}

	static JsonObject obj(Object... keysAndValues) {
		JsonObject object = new JsonObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			String key = (String) keysAndValues[i];
			Object value = keysAndValues[i + 1];
			if (value instanceof JsonElement) object.add(key, (JsonElement) value);
			else if (value instanceof Number) object.addProperty(key, (Number) value);
			else object.addProperty(key, (String) value);
		}
		return object;
	}

	static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
	}
}
