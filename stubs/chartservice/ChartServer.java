package chartservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the Google Image Charts service (shut down), which drew the app's pie chart.
 * A small HTTP server on 127.0.0.1 answering GET /chart with a PNG pie drawn from the request's
 * Image-Charts parameters: cht (p, or p3 for a tilted pie), chd=t:v1,v2.. (slices in proportion),
 * chs=WxH (at most 1000 a side and 300000 pixels), chl (slice labels separated by |), chco (colours
 * RRGGBB separated by , or |, repeated over the slices) and chtt (title, | breaks the line). Other
 * parameters are ignored. A bad parameter is answered 400 with the reason as text.
 * Run by hand: java chartservice.ChartServer [port] (default 8088, 0 = any free port).
 */
public final class ChartServer {

	private static final String[] DEFAULT_COLOURS = { "3366CC", "DC3912", "FF9900", "109618", "990099" };

	private ChartServer() {
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
		System.out.println("Chart service on http://127.0.0.1:" + server.getAddress().getPort() + "/chart");
	}

	/**
	 * Starts the service on 127.0.0.1 at the given port (0 = any free port); the returned server's
	 * getAddress().getPort() tells the port, stop(0) ends it.
	 */
	public static HttpServer start(int port) throws IOException {
		System.setProperty("java.awt.headless", "true");
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/chart", ChartServer::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String type = "image/png";
		byte[] body;
		try {
			Map<String, String> params = new HashMap<>();
			String query = exchange.getRequestURI().getRawQuery();
			for (String param : (query == null ? "" : query).split("&")) {
				int eq = param.indexOf('=');
				if (eq > 0) {
					params.put(param.substring(0, eq), URLDecoder.decode(param.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(draw(params), "png", png);
			body = png.toByteArray();
		} catch (IllegalArgumentException e) {
			status = 400;
			type = "text/plain; charset=utf-8";
			body = (e.getMessage() + "\n").getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Draws the pie the parameters describe; throws IllegalArgumentException for a bad one. */
	private static BufferedImage draw(Map<String, String> params) {
		String cht = params.get("cht");
		if (!"p".equals(cht) && !"p3".equals(cht)) {
			throw new IllegalArgumentException("cht must be p or p3, got " + cht);
		}
		String chs = params.get("chs");
		if (chs == null || !chs.matches("\\d{1,4}x\\d{1,4}")) {
			throw new IllegalArgumentException("chs must be WxH, got " + chs);
		}
		int width = Integer.parseInt(chs.substring(0, chs.indexOf('x')));
		int height = Integer.parseInt(chs.substring(chs.indexOf('x') + 1));
		if (width < 1 || height < 1 || width > 1000 || height > 1000 || width * height > 300000) {
			throw new IllegalArgumentException("chs " + chs + " is out of range (1000 a side, 300000 pixels)");
		}
		String chd = params.get("chd");
		if (chd == null || !chd.startsWith("t:")) {
			throw new IllegalArgumentException("chd must be t:v1,v2.., got " + chd);
		}
		String[] data = chd.substring(2).split(",");
		double[] values = new double[data.length];
		double total = 0;
		for (int i = 0; i < data.length; i++) {
			values[i] = Double.parseDouble(data[i].trim());
			if (!(values[i] >= 0) || Double.isInfinite(values[i])) {
				throw new IllegalArgumentException("chd value " + data[i] + " is not a number >= 0");
			}
			total += values[i];
		}
		String[] labels = params.containsKey("chl") ? params.get("chl").split("\\|", -1) : new String[0];
		String[] colours = params.containsKey("chco") ? params.get("chco").split("[,|]") : DEFAULT_COLOURS;
		Color[] fills = new Color[colours.length];
		for (int i = 0; i < colours.length; i++) {
			if (!colours[i].matches("[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?")) {
				throw new IllegalArgumentException("chco colour must be RRGGBB, got " + colours[i]);
			}
			long rgba = Long.parseLong(colours[i].length() == 6 ? colours[i] + "FF" : colours[i], 16);
			fills[i] = new Color((int) (rgba >> 24), (int) (rgba >> 16) & 0xFF, (int) (rgba >> 8) & 0xFF, (int) rgba & 0xFF);
		}

		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);

		// Title lines centred at the top; the pie takes the space below.
		int top = 4;
		if (params.containsKey("chtt")) {
			g.setColor(Color.BLACK);
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 13));
			FontMetrics metrics = g.getFontMetrics();
			for (String line : params.get("chtt").split("\\|")) {
				top += metrics.getHeight();
				g.drawString(line, (width - metrics.stringWidth(line)) / 2, top - metrics.getDescent());
			}
			top += 4;
		}

		// Room around the pie for the widest label and a leader line.
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
		FontMetrics metrics = g.getFontMetrics();
		int labelWidth = 0;
		for (String label : labels) {
			labelWidth = Math.max(labelWidth, metrics.stringWidth(label));
		}
		int margin = labels.length > 0 ? labelWidth + 16 : 6;
		boolean tilted = "p3".equals(cht);
		double rx = Math.max(1, Math.min((width - 2 * margin) / 2.0, (height - top - 2 * (metrics.getHeight() + 10)) / (tilted ? 1.2 : 2.0)));
		double ry = tilted ? rx / 2 : rx;
		double depth = tilted ? rx / 5 : 0;
		double cx = width / 2.0;
		double cy = top + (height - top - depth) / 2.0;

		// Slices go clockwise from three o'clock; a tilted pie first gets its darker side.
		for (int d = (int) depth; d >= 0; d--) {
			double start = 0;
			for (int i = 0; i < values.length && total > 0; i++) {
				double extent = 360 * values[i] / total;
				g.setColor(d > 0 ? fills[i % fills.length].darker() : fills[i % fills.length]);
				g.fill(new Arc2D.Double(cx - rx, cy - ry + d, 2 * rx, 2 * ry, -start, -extent, Arc2D.PIE));
				start += extent;
			}
		}

		// Each label sits outside its slice's middle, joined to the edge by a line.
		g.setStroke(new BasicStroke(1f));
		double start = 0;
		for (int i = 0; i < values.length && i < labels.length && total > 0; i++) {
			double extent = 360 * values[i] / total;
			double middle = Math.toRadians(start + extent / 2);
			start += extent;
			if (labels[i].isEmpty()) {
				continue;
			}
			double cos = Math.cos(middle);
			double sin = Math.sin(middle);
			double edgeX = cx + rx * cos;
			double edgeY = cy + ry * sin + (sin > 0 ? depth : 0);
			double endX = cx + (rx + 10) * cos;
			double endY = cy + (ry + 10) * sin + (sin > 0 ? depth : 0);
			g.setColor(Color.GRAY);
			g.draw(new Line2D.Double(edgeX, edgeY, endX, endY));
			g.setColor(Color.BLACK);
			float textX = (float) (cos >= 0 ? endX + 3 : endX - 3 - metrics.stringWidth(labels[i]));
			// Text beside the line end: centred on it at the sides, below it at the bottom, above at the top.
			float textY = (float) (endY + metrics.getAscent() * (1 + sin) / 2.0);
			g.drawString(labels[i], textX, textY);
		}
		g.dispose();
		return image;
	}
}
