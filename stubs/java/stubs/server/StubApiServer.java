// Stand-in for the agency's web service (no such server is reachable here). Serves on 127.0.0.1 the
// paths of com.norvevel.agency.webServices.ApiService, the payment page, the itinerary page and
// placeholder logos, computing every answer from the request and the data files in stubs/data.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubApiServer {

    /** The app's paymentRedirectSchema string; the payment page redirects to it. */
    public static final String DEFAULT_REDIRECT_SCHEMA = "agencyapp://";
    /** Payment status codes, as CancellationStatus names them (8, 13, 3); anything else is pending. */
    public static final int STATUS_PENDING = 1, STATUS_SUCCESS = 8, STATUS_FAILED = 13, STATUS_CANCELLED = 3;

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String[] TYPES = {"ADT", "CHD", "INF"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final String redirectSchema;
    private final JsonArray airports, airlines, countries, gateways, schedule;
    private final JsonObject messages;
    private final Map<String, Booking> bookings = new HashMap<>();
    /** Seats sold per flight number and date ("DA101/2025-03-21"). */
    private final Map<String, Integer> seatsSold = new HashMap<>();

    private static class Booking {
        String pnr;
        JsonObject flight;
        LocalDate date;
        JsonArray travellers;
        long total;
        int seats;
        int status = STATUS_PENDING;
    }

    /** Data from the folder named by the system property stub.data (default stubs/data). */
    public StubApiServer(int port) throws IOException {
        this(port, new File(System.getProperty("stub.data", "stubs/data")), DEFAULT_REDIRECT_SCHEMA);
    }

    /** port 0 picks a free port (see getPort). */
    public StubApiServer(int port, File dataDir, String redirectSchema) throws IOException {
        this.redirectSchema = redirectSchema;
        airports = read(dataDir, "airports.json").getAsJsonArray();
        airlines = read(dataDir, "airlines.json").getAsJsonArray();
        countries = read(dataDir, "countries.json").getAsJsonArray();
        gateways = read(dataDir, "gateways.json").getAsJsonArray();
        schedule = read(dataDir, "schedule.json").getAsJsonArray();
        messages = read(dataDir, "messages.json").getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    private JsonElement read(File dir, String name) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dir, name).toPath()), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonElement.class);
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to give the app as its base URL. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Arguments: [port (8080)] [data folder (stubs/data)] [redirect schema]. */
    public static void main(String[] args) throws IOException {
        StubApiServer stub = new StubApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/data"), args.length > 2 ? args[2] : DEFAULT_REDIRECT_SCHEMA);
        stub.start();
        System.out.println("Stub API server at " + stub.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String lang = query.containsKey("lang") && messages.has(query.get("lang")) ? query.get("lang") : "en";
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post != (path.equals("Flight/Availability") || path.equals("Flight/Booking/Book"))
                    && !path.startsWith("Images/")) {
                send(exchange, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            switch (path) {
                case "Flight/Airports": json(exchange, routes()); break;
                case "Common/Countries": json(exchange, countries(lang)); break;
                case "Payment/Gateways": json(exchange, gateways(lang)); break;
                case "Flight/CheapestPriceInMonth": json(exchange, cheapest(query)); break;
                case "Flight/Availability": json(exchange, availability(body(exchange), lang)); break;
                case "Flight/Booking/Book": json(exchange, book(body(exchange), lang)); break;
                case "Payment/Status": json(exchange, status(required(query, "pnr"), lang)); break;
                case "payment/start": payment(exchange, required(query, "pnr"), required(query, "gateway"), query.get("action")); break;
                case "Flight/Booking/ItineraryV1": itinerary(exchange, required(query, "PNR")); break;
                default:
                    if (path.startsWith("Images/") && path.endsWith(".png"))
                        send(exchange, 200, "image/png", png(48, path.hashCode()));
                    else
                        send(exchange, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", ("Bad request: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- answers

    /** Each airport with a flight out, with the airports it flies to, in airports.json order. */
    private JsonArray routes() {
        JsonArray routes = new JsonArray();
        for (JsonElement origin : airports) {
            JsonArray destinations = new JsonArray();
            for (JsonElement destination : airports) {
                for (JsonElement f : schedule) {
                    if (code(origin).equals(str(f, "Origin")) && code(destination).equals(str(f, "Destination"))) {
                        destinations.add(destination);
                        break;
                    }
                }
            }
            if (destinations.size() == 0) continue;
            JsonObject route = new JsonObject();
            route.add("Origin", origin);
            route.add("Destinations", destinations);
            routes.add(route);
        }
        return routes;
    }

    /** All countries, Iran first (the app asks a national ID for the first entry), then by their name in the asked language. */
    private JsonArray countries(String lang) {
        final String key = "fa".equals(lang) ? "NameFa" : "ar".equals(lang) ? "NameAr" : "NameEn";
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement c : countries) list.add(c);
        list.sort((a, b) -> ("IR".equals(str(a, "Code2A")) ? "" : str(a, key)).compareTo("IR".equals(str(b, "Code2A")) ? "" : str(b, key)));
        JsonArray result = new JsonArray();
        for (JsonElement c : list) result.add(c);
        return result;
    }

    private JsonArray gateways(String lang) {
        JsonArray result = new JsonArray();
        for (JsonElement g : gateways) {
            JsonObject gateway = new JsonObject();
            gateway.addProperty("Id", g.getAsJsonObject().get("Id").getAsInt());
            gateway.addProperty("Title", str(g, "fa".equals(lang) ? "TitleFa" : "TitleEn"));
            gateway.addProperty("ImageUrl", "Images/Gateways/" + str(g, "Id") + ".png");
            result.add(gateway);
        }
        return result;
    }

    /** For each day of the month with a flight on the route that has seats left: its cheapest adult fare. */
    private synchronized JsonArray cheapest(Map<String, String> query) {
        YearMonth month = YearMonth.of(Integer.parseInt(required(query, "year")), Integer.parseInt(required(query, "month")));
        JsonArray result = new JsonArray();
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            long min = Long.MAX_VALUE;
            for (JsonObject f : flightsOn(required(query, "from"), required(query, "to"), month.atDay(day)))
                if (seatsLeft(f, month.atDay(day)) > 0) min = Math.min(min, fare(f, "ADT"));
            if (min == Long.MAX_VALUE) continue;
            JsonObject price = new JsonObject();
            price.addProperty("Date", month.atDay(day).toString());
            price.addProperty("CheapestPrice", min);
            result.add(price);
        }
        return result;
    }

    /** The route's flights that day with seats for the adults and children asked for. */
    private synchronized JsonObject availability(JsonObject request, String lang) {
        JsonObject od = request.getAsJsonObject("OriginDestinationInformation");
        LocalDate date = LocalDate.parse(str(od, "DepartureDate").substring(0, 10));
        Map<String, Integer> counts = new HashMap<>();
        for (JsonElement p : request.getAsJsonArray("PassengerTypeQuantity"))
            counts.merge(str(p, "Code"), p.getAsJsonObject().get("Quantity").getAsInt(), Integer::sum);
        int seats = counts.getOrDefault("ADT", 0) + counts.getOrDefault("CHD", 0);
        JsonArray itineraries = new JsonArray();
        for (JsonObject f : flightsOn(str(od, "OriginLocationCode"), str(od, "DestinationLocationCode"), date)) {
            if (seatsLeft(f, date) < Math.max(seats, 1)) continue;
            JsonArray breakdowns = new JsonArray();
            for (String type : TYPES) {
                JsonObject quantity = new JsonObject();
                quantity.addProperty("Code", type);
                quantity.addProperty("Quantity", counts.getOrDefault(type, 0));
                JsonObject breakdown = new JsonObject();
                breakdown.add("PassengerTypeQuantity", quantity);
                breakdown.add("PassengerFare", obj("TotalFare", obj("Amount", fare(f, type))));
                breakdowns.add(breakdown);
            }
            JsonObject pricing = new JsonObject();
            pricing.add("PTC_FareBreakdowns", breakdowns);
            pricing.add("FareInfo", obj("RuleInfo", new JsonArray()));
            JsonObject itinerary = new JsonObject();
            itinerary.add("AirItinerary", obj("OriginDestinationOptions", array(obj("FlightSegment", array(segment(f, date, lang))))));
            itinerary.add("AirItineraryPricingInfo", pricing);
            itineraries.add(itinerary);
        }
        return obj("PricedItineraries", itineraries);
    }

    private JsonObject segment(JsonObject f, LocalDate date, String lang) {
        LocalDateTime departure = departure(f, date);
        JsonObject airline = null;
        for (JsonElement a : airlines) if (str(a, "Code").equals(str(f, "Airline"))) airline = a.getAsJsonObject();
        JsonObject marketing = new JsonObject();
        marketing.addProperty("Code", str(f, "Airline"));
        marketing.addProperty("Value", airline == null ? str(f, "Airline") : str(airline, "fa".equals(lang) ? "NameFa" : "Name"));
        JsonObject segment = new JsonObject();
        segment.add("DepartureAirport", obj("LocationCode", str(f, "Origin")));
        segment.add("ArrivalAirport", obj("LocationCode", str(f, "Destination")));
        segment.add("Equipment", obj("AirEquipType", str(f, "Equipment")));
        segment.add("MarketingAirline", marketing);
        segment.addProperty("DepartureDateTime", departure.format(DATE_TIME));
        segment.addProperty("ArrivalDateTime", departure.plusMinutes(f.get("DurationMinutes").getAsInt()).format(DATE_TIME));
        segment.addProperty("FlightNumber", str(f, "FlightNumber"));
        segment.addProperty("FareBasisCode", str(f, "FareBasisCode"));
        segment.addProperty("AvailableSeatQuantity", seatsLeft(f, date));
        segment.addProperty("CabinType", str(f, "CabinType"));
        return segment;
    }

    /** Checks the travellers, the flight, the seats and the amount; books and answers a new PNR, or Errors. */
    private synchronized JsonObject book(JsonObject request, String lang) {
        JsonArray travellers = request.has("TravelerInfo") ? request.getAsJsonArray("TravelerInfo") : new JsonArray();
        if (travellers.size() == 0) return error(lang, "noTravellers");
        Map<String, Integer> counts = new HashMap<>();
        for (int i = 0; i < travellers.size(); i++) {
            JsonObject t = travellers.get(i).getAsJsonObject();
            String type = str(t, "PassengerTypeCode");
            if (blank(str(t.getAsJsonObject("PersonName"), "GivenName")) || blank(str(t.getAsJsonObject("PersonName"), "Surname"))
                    || blank(str(t.getAsJsonObject("Document"), "DocID")) || !Arrays.asList(TYPES).contains(type))
                return error(lang, "travellerDetails", i + 1);
            counts.merge(type, 1, Integer::sum);
        }
        int adults = counts.getOrDefault("ADT", 0);
        if (adults == 0 || counts.getOrDefault("INF", 0) > adults) return error(lang, "noAdult");

        JsonObject segment = request.getAsJsonObject("AirItinerary").getAsJsonArray("OriginDestinationOptions").get(0)
                .getAsJsonObject().getAsJsonArray("FlightSegment").get(0).getAsJsonObject();
        LocalDateTime departure = LocalDateTime.parse(str(segment, "DepartureDateTime"), DATE_TIME);
        JsonObject flight = null;
        for (JsonObject f : flightsOn(str(segment.getAsJsonObject("DepartureAirport"), "LocationCode"),
                str(segment.getAsJsonObject("ArrivalAirport"), "LocationCode"), departure.toLocalDate()))
            if (str(f, "FlightNumber").equals(str(segment, "FlightNumber")) && departure(f, departure.toLocalDate()).equals(departure))
                flight = f;
        if (flight == null) return error(lang, "noSuchFlight", str(segment, "FlightNumber"), str(segment, "DepartureDateTime"));

        int seats = adults + counts.getOrDefault("CHD", 0);
        int left = seatsLeft(flight, departure.toLocalDate());
        if (seats > left) return error(lang, "notEnoughSeats", left, str(flight, "FlightNumber"));

        long total = 0;
        for (String type : TYPES) total += counts.getOrDefault(type, 0) * fare(flight, type);
        if (request.has("Fulfillment")) {
            long paid = request.getAsJsonObject("Fulfillment").getAsJsonArray("PaymentDetails").get(0).getAsJsonObject()
                    .getAsJsonObject("PaymentAmount").get("Amount").getAsLong();
            if (paid != total) return error(lang, "amountMismatch", total);
        }

        Booking booking = new Booking();
        do {
            StringBuilder pnr = new StringBuilder();
            for (int i = 0; i < 6; i++) pnr.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            booking.pnr = pnr.toString();
        } while (bookings.containsKey(booking.pnr));
        booking.flight = flight;
        booking.date = departure.toLocalDate();
        booking.travellers = travellers;
        booking.total = total;
        booking.seats = seats;
        bookings.put(booking.pnr, booking);
        seatsSold.merge(str(flight, "FlightNumber") + "/" + booking.date, seats, Integer::sum);
        return obj("AirReservation", obj("BookingReferenceID", obj("ID", booking.pnr)));
    }

    private synchronized JsonObject status(String pnr, String lang) {
        Booking booking = bookings.get(pnr.toUpperCase());
        JsonObject status = new JsonObject();
        status.addProperty("StatusId", booking == null ? STATUS_FAILED : booking.status);
        if (booking == null) status.addProperty("CancellationReason", message(lang, "unknownPnr", pnr));
        else if (booking.status == STATUS_CANCELLED) status.addProperty("CancellationReason", message(lang, "cancelled"));
        return status;
    }

    /** Marks a pending booking paid (or cancelled with action=cancel) and redirects back to the app. */
    private void payment(HttpExchange exchange, String pnr, String gateway, String action) throws IOException {
        String code;
        synchronized (this) {
            Booking booking = bookings.get(pnr.toUpperCase());
            boolean knownGateway = false;
            for (JsonElement g : gateways) knownGateway |= str(g, "Id").equals(gateway);
            if (booking == null || !knownGateway) {
                html(exchange, 404, "Payment", "<p>Unknown booking " + escape(pnr) + " or gateway " + escape(gateway) + ".</p>");
                return;
            }
            if (booking.status == STATUS_PENDING && "cancel".equals(action)) {
                booking.status = STATUS_CANCELLED;
                seatsSold.merge(str(booking.flight, "FlightNumber") + "/" + booking.date, -booking.seats, Integer::sum);
            } else if (booking.status == STATUS_PENDING) {
                booking.status = STATUS_SUCCESS;
            }
            code = booking.pnr;
        }
        String location = redirectSchema + "CheckBookingPayment?PNR=" + code;
        exchange.getResponseHeaders().set("Location", location);
        html(exchange, 302, "Payment", "<p><a href=\"" + escape(location) + "\">Back to the app</a></p>");
    }

    private void itinerary(HttpExchange exchange, String pnr) throws IOException {
        StringBuilder page = new StringBuilder();
        synchronized (this) {
            Booking b = bookings.get(pnr.toUpperCase());
            if (b == null) {
                html(exchange, 404, "Itinerary", "<p>No booking " + escape(pnr) + ".</p>");
                return;
            }
            LocalDateTime departure = departure(b.flight, b.date);
            page.append("<h1>Booking ").append(escape(b.pnr)).append("</h1><p>")
                    .append(b.status == STATUS_SUCCESS ? "Paid" : b.status == STATUS_CANCELLED ? "Cancelled" : "Awaiting payment")
                    .append("</p><p>Flight ").append(escape(str(b.flight, "FlightNumber"))).append(", ")
                    .append(escape(str(b.flight, "Origin"))).append(" to ").append(escape(str(b.flight, "Destination")))
                    .append(", ").append(departure.format(DATE_TIME)).append(" to ")
                    .append(departure.plusMinutes(b.flight.get("DurationMinutes").getAsInt()).format(DATE_TIME))
                    .append(", ").append(escape(str(b.flight, "CabinType"))).append("</p><ul>");
            for (JsonElement t : b.travellers) {
                JsonObject name = t.getAsJsonObject().getAsJsonObject("PersonName");
                page.append("<li>").append(escape(str(name, "GivenName") + " " + str(name, "Surname")))
                        .append(" (").append(escape(str(t, "PassengerTypeCode"))).append(")</li>");
            }
            page.append("</ul><p>Total: ").append(b.total).append(" IRR</p>");
        }
        html(exchange, 200, "Itinerary " + escape(pnr), page.toString());
    }

    // ---- schedule

    private List<JsonObject> flightsOn(String origin, String destination, LocalDate date) {
        List<JsonObject> result = new ArrayList<>();
        String day = date.getDayOfWeek().name().substring(0, 3);
        for (JsonElement f : schedule) {
            if (str(f, "Origin").equalsIgnoreCase(origin) && str(f, "Destination").equalsIgnoreCase(destination)
                    && f.getAsJsonObject().getAsJsonArray("Days").contains(new JsonPrimitive(day)))
                result.add(f.getAsJsonObject());
        }
        return result;
    }

    private LocalDateTime departure(JsonObject flight, LocalDate date) {
        return date.atTime(LocalTime.parse(str(flight, "Departure")));
    }

    private int seatsLeft(JsonObject flight, LocalDate date) {
        return flight.get("Seats").getAsInt() - seatsSold.getOrDefault(str(flight, "FlightNumber") + "/" + date, 0);
    }

    private long fare(JsonObject flight, String type) {
        return flight.getAsJsonObject("Fares").get(type).getAsLong();
    }

    // ---- helpers

    private JsonObject error(String lang, String key, Object... args) {
        JsonObject text = new JsonObject();
        text.addProperty("ShortText", message(lang, key, args));
        return obj("Errors", array(text));
    }

    private String message(String lang, String key, Object... args) {
        return String.format(Locale.ROOT, messages.getAsJsonObject(lang).get(key).getAsString(), args);
    }

    private static String code(JsonElement airport) {
        return str(airport, "IataCode");
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object == null ? null : object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement) object.add(key, (JsonElement) value);
        else if (value instanceof Number) object.addProperty(key, (Number) value);
        else object.addProperty(key, (String) value);
        return object;
    }

    private static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static String required(Map<String, String> query, String key) {
        String value = query.get(key);
        if (value == null) throw new IllegalArgumentException("missing " + key);
        return value;
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = gson.fromJson(reader, JsonElement.class);
            if (body == null || !body.isJsonObject()) throw new IllegalArgumentException("no JSON object in the body");
            return body.getAsJsonObject();
        }
    }

    private void json(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void html(HttpExchange exchange, int code, String title, String body) throws IOException {
        send(exchange, code, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A size x size PNG of one colour taken from seed. */
    private static byte[] png(int size, int seed) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            pixels.write(0);
            for (int x = 0; x < size; x++) {
                pixels.write(64 + (seed >> 16 & 127));
                pixels.write(64 + (seed >> 8 & 127));
                pixels.write(64 + (seed & 127));
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(pixels.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
