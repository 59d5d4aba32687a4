package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Stand-in for the web services that the app calls, which can't be reached here: one HTTP server
 * on 127.0.0.1, ports 80 and 8080, answering each service's paths. stubs/hosts points the
 * services' host names at it. A port that is already served (by an earlier start in this JVM) is
 * left as it is.
 */
public class StubServer {

	private static boolean started;

	public static synchronized void start() {
		if (started) {
			return;
		}
		started = true;
		serve(80, "/WebServices/WeatherWebService.asmx/", new WeatherService());
		serve(80, "/WebServices/TraditionalSimplifiedWebService.asmx/", new ConversionService());
		serve(80, "/webservices/DomesticAirline.asmx/", new FlightService());
		serve(80, "/bus/", new BusService());
		serve(80, "/train/", new TrainService());
		serve(80, "/exp/", new ParcelService());
		serve(80, "/mobile/", new PhoneService());
		serve(8080, "/finance/exchange/", new RateService());
	}

	private static HttpServer[] servers = new HttpServer[2];
	private static boolean[] taken = new boolean[2];

	private static void serve(int port, String path, Service service) {
		int i = port == 80 ? 0 : 1;
		if (servers[i] == null && !taken[i]) {
			try {
				servers[i] = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 16);
				servers[i].start();
			} catch (IOException alreadyServed) {
				taken[i] = true;
			}
		}
		if (servers[i] != null) {
			servers[i].createContext(path, service);
		}
	}
}
