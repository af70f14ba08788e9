// Stand-in metrics server: prints each report posted to the loopback port it is given.
package stubs;

import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class MetricsServer {

	public static void main(String[] args) throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		http.createContext("/", exchange -> {
			System.out.println("report: " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		http.start();
	}

}
