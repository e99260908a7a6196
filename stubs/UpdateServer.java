/*
 * Stand-in for the game's update server (the real one is not rebuilt). Serves the files of a
 * folder over plain HTTP/1.0-style GET for any host. A request line may carry the whole URL, as
 * sent to a proxy ("GET http://updates.example:8701/cs/game/version.htm HTTP/1.1"), or a plain
 * path; both map to folder + path. Missing files and paths containing ".." get 404.
 *
 * Run: java stubs/UpdateServer.java <port> <folder>
 */
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

public class UpdateServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path root = Paths.get(args[1]).toAbsolutePath().normalize();
		try (ServerSocket server = new ServerSocket(port)) {
			System.out.println("update server stand-in on port " + port + " serving " + root);
			while (true) {
				Socket socket = server.accept();
				new Thread(() -> handle(socket, root)).start();
			}
		}
	}

	static void handle(Socket socket, Path root) {
		try (socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
			String requestLine = in.readLine();
			String line;
			while ((line = in.readLine()) != null && !line.isEmpty()) {
				// skip headers
			}
			byte[] body = null;
			String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
			if (parts.length >= 2 && parts[0].equals("GET")) {
				String path = parts[1];
				if (path.contains("://")) {
					int slash = path.indexOf('/', path.indexOf("://") + 3);
					path = slash < 0 ? "/" : path.substring(slash);
				}
				int query = path.indexOf('?');
				if (query >= 0)
					path = path.substring(0, query);
				Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
				if (!path.contains("..") && file.startsWith(root) && Files.isRegularFile(file))
					body = Files.readAllBytes(file);
			}
			String status = body != null ? "200 OK" : "404 Not Found";
			if (body == null)
				body = "not found\n".getBytes(StandardCharsets.UTF_8);
			System.out.println(requestLine + " -> " + status);
			OutputStream out = socket.getOutputStream();
			out.write(("HTTP/1.0 " + status + "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
					+ body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.write(body);
			out.flush();
		} catch (IOException e) {
			System.out.println("connection error: " + e);
		}
	}
}
