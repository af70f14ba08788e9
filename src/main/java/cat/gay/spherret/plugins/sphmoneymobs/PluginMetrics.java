/*
 * The URL is read once in the constructor, so an absent or malformed Metrics entry throws there
 * and no timer can be started.
 */
package cat.gay.spherret.plugins.sphmoneymobs;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;

// Posts the plugin's name and player count to config.yml's "Metrics" URL, at once and every 30 minutes.
public class PluginMetrics {

	private Start start;
	private URL url;
	
	public PluginMetrics(Start start) throws IOException {
		this.start = start;
		this.url = new URL(start.getConfig().getString("Metrics"));
	}
	
	public void start() {
		// A daemon timer, so it never holds the JVM open; the first post runs at delay 0, then
		// every 1,800,000 ms.
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			public void run() { post(); }
		}, 0, 30 * 60 * 1000L);
	}
	
	private void post() {
		try {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.getOutputStream().write(("plugin=" + start.getName() + "&players=" + Bukkit.getOnlinePlayers().size()).getBytes("UTF-8"));
			// Asking for the response code sends the request and waits for the reply; any failure
			// in a post is ignored.
			connection.getResponseCode();
		} catch (Exception e) {}
	}
	
}
