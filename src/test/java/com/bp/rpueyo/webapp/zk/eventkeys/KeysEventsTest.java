/*
 * Boots the real web application in an embedded Jetty server once per class and drives it over
 * HTTP the way ZK's browser client would. The test fetches the index page, pulls the desktop id
 * and the uuid of group_area out of its script, then posts onCtrlKey AU requests for keys 1 to 5
 * with Ctrl held. A shared cookie manager keeps one session across these requests, which the
 * desktop id needs to stay valid.
 */
package com.bp.rpueyo.webapp.zk.eventkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bp.rpueyo.ContextoPruebas;

import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Ctrl+1..4 en index.zul cargan los menús en main_area. */
public class KeysEventsTest {

	private static Server server;
	private static String url;
	/**
	 * One client per test instance; its CookieManager stores the session cookie from the first GET
	 * so later posts reach the same desktop.
	 */
	private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	@BeforeClass
	public static void arrancar() throws Exception {
		// base de datos y carpetas en una carpeta temporal
		ContextoPruebas.carpetaTemporal();

		// la aplicación web tal cual (web.xml, contexto Spring, ZK)
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		// Serves src/main/webapp at the root, so web.xml and the ZUL pages are read straight from
		// the source tree.
		WebAppContext app = new WebAppContext("src/main/webapp", "/");
		// Parent loader first, so the webapp uses the test classpath's classes instead of loading
		// its own copies.
		app.setParentLoaderPriority(true);
		// A startup failure makes start() throw, so the whole class fails at once instead of later
		// requests failing with errors.
		app.setThrowUnavailableOnStartupException(true);
		server.setHandler(app);
		server.start();
		// Port 0 let the system pick a free port, and the actual port is read back from the
		// connector.
		url = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void parar() throws Exception {
		server.stop();
	}

	@Test
	public void ctrlNumeroCargaMenu() throws Exception {
		String pagina = http.send(HttpRequest.newBuilder(URI.create(url + "/")).build(), BodyHandlers.ofString()).body();
		// The desktop id in the page script, which every AU request must carry.
		String dtid = buscar(pagina, "dt:'([^']+)'");
		// The uuid is the quoted value just before the widget whose id is group_area.
		String uuid = buscar(pagina, "'([^']+)',\\{id:'group_area'");
		assertTrue(pagina, pagina.contains("id:'main_area'"));
		// sin clic: al cargar, el propio elemento de group_area toma el foco del teclado
		assertTrue(pagina, pagina.contains("onBind:function(event){\nthis.$n().focus()"));

		String[] menus = { "Ordenantes", "Clientes", "Transferencias", "Adeudos" };
		for (int i = 0; i < menus.length; i++) {
			// Key codes 49 to 52 are the characters 1 to 4.
			String respuesta = ctrlKey(dtid, uuid, 49 + i);
			assertTrue(respuesta, respuesta.contains("title:'Men\\xFA " + menus[i] + "'"));
		}
		// Ctrl+5 no carga nada
		String respuesta = ctrlKey(dtid, uuid, 53);
		// A window widget class in the response would mean a menu had been loaded.
		assertFalse(respuesta, respuesta.contains("zul.wnd.Window"));
	}

	/** Petición AU de ZK: onCtrlKey sobre group_area. */
	private String ctrlKey(String dtid, String uuid, int keyCode) throws Exception {
		// The event data is JSON, URL-encoded because it travels in a form body.
		String datos = URLEncoder.encode("{\"keyCode\":" + keyCode + ",\"ctrlKey\":true}", "UTF-8");
		HttpRequest peticion = HttpRequest.newBuilder(URI.create(url + "/zkau"))
				.header("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
				.POST(HttpRequest.BodyPublishers.ofString("dtid=" + dtid + "&cmd_0=onCtrlKey&uuid_0=" + uuid + "&data_0=" + datos))
				.build();
		HttpResponse<String> respuesta = http.send(peticion, BodyHandlers.ofString());
		assertEquals(200, respuesta.statusCode());
		return respuesta.body();
	}

	/** Primer grupo de la expresión, con los escapes \xNN de JavaScript deshechos. */
	private static String buscar(String texto, String expresion) {
		// Fails with the whole text as the message if nothing matches.
		Matcher m = Pattern.compile(expresion).matcher(texto);
		assertTrue(texto, m.find());
		// Replaces each backslash-x followed by two hex digits with the character of that code,
		// since the page writes values with JavaScript escapes.
		return Pattern.compile("\\\\x(\\p{XDigit}{2})").matcher(m.group(1))
				.replaceAll(x -> String.valueOf((char) Integer.parseInt(x.group(1), 16)));
	}
}
