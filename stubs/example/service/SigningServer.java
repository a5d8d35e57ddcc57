/*
 * Stand-in for the referrer signing server (http://service.example/pb/pode), for runs and tests:
 * a small HTTP server on the loopback address and an ephemeral port. Point the app at it with the
 * AppConfig string BaseStub.SERVER_URL = getAddress(). It reads the POSTed form (referrer: AES/ECB
 * under the MD5 of the key source, Base64; rts), decrypts the referrer and answers {"code":1} when
 * it names a utm_source and rts is positive, else {"code":0}; a form it cannot read gets 400.
 */
package example.service;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SigningServer implements Runnable {
    private final ServerSocket socket;
    private final byte[] key;
    private final Thread thread;

    public SigningServer(String keySource) throws Exception {
        key = MessageDigest.getInstance("MD5").digest(keySource.getBytes(StandardCharsets.UTF_8));
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        thread = new Thread(this, "signing-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** Scheme, host and port of this server. */
    public String getAddress() {
        String host = socket.getInetAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + socket.getLocalPort();
    }

    /** Stops listening; returns once the server thread has ended. */
    public void close() throws IOException {
        socket.close();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException ignored) {
                // closed, or a client that went away
            }
        }
    }

    private void handle(Socket client) throws IOException {
        DataInputStream in = new DataInputStream(client.getInputStream());
        String requestLine = readLine(in);
        int length = 0;
        for (String line; !(line = readLine(in)).isEmpty(); ) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        in.readFully(body);
        int status = 200;
        String reply;
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            String referrer = new String(cipher.doFinal(Base64.getDecoder().decode(form.get("referrer"))),
                    StandardCharsets.UTF_8);
            long rts = Long.parseLong(form.get("rts"));
            reply = "{\"code\":" + (referrer.contains("utm_source=") && rts > 0 ? 1 : 0) + "}";
        } catch (Exception e) {
            status = 400;
            reply = "{}";
        }
        if (!requestLine.startsWith("POST /pb/pode ")) {
            status = 404;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: application/json\r\n"
                + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1 && b != '\n'; ) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("UTF-8");
    }
}
