// Stands in for the app's backend: the endpoints the app calls (paths of its Retrofit interfaces,
// JSON names of its *JsonAdapter files) and the staff's /admin/ actions, over StubServer's state.
package server;

import server.StubServer.Fail;
import server.StubServer.Raw;
import server.StubServer.Req;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;
import static server.StubServer.dbl;
import static server.StubServer.now;
import static server.StubServer.num;
import static server.StubServer.obj;

@SuppressWarnings("unchecked")
final class Api {
    static final String ID_TOKEN_PREFIX = "stub-id-token:";
    private static final Set<String> FINISHED = Set.of("completed", "incompleted", "returned", "rejected");
    private static final Set<String> EDITABLE = Set.of("accepted", "delivering", "on-hold");
    private static final ZoneId LOCAL = ZoneId.of("Asia/Phnom_Penh");
    private final StubServer s;

    Api(StubServer s) { this.s = s; }

    void register() {
        // Open endpoints (no session).
        s.route("PUT", "delivery/v1/installation/([^/]+)", false, this::installation);
        s.route("GET", "v1/setting/([^/]+)", false, r -> {
            String v = s.setting(r.arg(0));
            if (v == null) throw new Fail(404, "No setting named " + r.arg(0));
            return obj("key", r.arg(0), "type", "string", "value", v);
        });
        s.route("GET", "v1/pages/([^/]+)", false, r -> {
            Map<String, Object> p = page(r.arg(0));
            return obj("id", r.arg(0), "title", p.get("title"), "content", p.get("html"));
        });
        s.route("GET", "v1/page/([^/]+)/html", false, r -> new Raw(200, "text/html; charset=utf-8", String.valueOf(page(r.arg(0)).get("html")).getBytes(UTF_8)));
        s.route("GET", "v1/promotion(?:/personalize)?", false, r -> {
            List<Object> rows = new ArrayList<>();
            for (Object p : s.list("promotions")) rows.add(promotionDto((Map<String, Object>) p));
            return page(rows, r, 10);
        });
        s.route("GET", "v1/promotion/([^/]+)", false, r -> promotionDto(must(s.find("promotions", "id", r.arg(0)), "No promotion " + r.arg(0))));
        s.route("POST", "auth/v1/is-driver", false, r -> { approvedDriver(r.need("phoneNumber", "Enter a phone number")); return true; });
        s.route("POST", "auth/v1/driver-login-phone", false, this::login);
        s.route("POST", "delivery/v1/driver", false, this::registerDriver);
        s.route("POST", "v1/files/upload", false, this::upload);
        s.route("GET", "files/([^/]+)", false, r -> {
            Map<String, Object> f = must(s.find("files", "id", r.arg(0)), "No file " + r.arg(0));
            return new Raw(200, String.valueOf(f.get("type")), s.fileBytes.get(r.arg(0)));
        });
        s.route("GET", "v1/location/validate", false, r -> {
            if (!inServiceArea(r.qd("latitude"), r.qd("longitude"))) throw new Fail(400, "Our service has not reached this location yet.");
            return true;
        });

        // The driver's session.
        s.route("DELETE", "auth/v1/logout", true, r -> { sessions().remove(r.token); return true; });
        s.route("GET", "delivery/v1/driver", true, r -> driverDto(r.driver));
        s.route("PUT", "delivery/v1/driver", true, this::updateProfile);
        s.route("POST", "v1/profile/photo", true, r -> {
            r.driver.put("photoFileId", file(r.need("fileId", "fileId is required")).get("id"));
            r.driver.put("updatedAt", now());
            return true;
        });
        s.route("GET", "delivery/v1/driver/active-status", true, r -> Boolean.TRUE.equals(r.driver.get("active")));
        s.route("PUT", "delivery/v1/driver/active-status", true, r -> {
            boolean active = !Boolean.TRUE.equals(r.driver.get("active"));
            r.driver.put("active", active);
            return true;
        });
        s.route("PUT", "delivery/v1/location", true, r -> {
            Double lat = r.num("latitude"), lng = r.num("longitude");
            if (lat == null || lng == null) throw new Fail(400, "latitude and longitude are required");
            r.driver.put("lastLocation", obj("latitude", lat, "longitude", lng, "addressName", r.str("addressName"),
                    "landmarkNote", r.str("landmarkNote"), "at", now()));
            return true;
        });
        s.route("GET", "delivery/v1/dashboard", true, r -> dashboard(r.driver));

        s.route("GET", "delivery/v1/notification/unseens-count", true,
                r -> s.mine("notifications", r.driver).stream().filter(n -> "unseen".equals(n.get("status"))).count());
        s.route("POST", "delivery/v1/notification/seens", true, r -> {
            s.mine("notifications", r.driver).forEach(n -> n.put("status", "seen"));
            return true;
        });
        s.route("GET", "delivery/v1/notification", true, r -> {
            String action = r.q("action");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> n : s.mine("notifications", r.driver))
                if (action == null || action.isBlank() || "all".equals(action) || action.equals(n.get("action"))) rows.add(strip(n));
            return page(rows, r, 10);
        });

        s.route("GET", "delivery/v1/booking", true, this::bookings);
        s.route("GET", "delivery/v1/booking/reasons", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (Object t : s.list("reasons")) rows.add(obj("text", t));
            return page(rows, r, 10);
        });
        s.route("GET", "delivery/v1/booking/pending", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : s.mine("bookings", r.driver))
                if ("accepted".equals(b.get("status")) && !Boolean.TRUE.equals(b.get("driverArrived"))) out.add(bookingDto(b));
            return out;
        });
        s.route("GET", "delivery/v1/booking/([^/]+)", true, r -> bookingDto(myBooking(r)));
        s.route("PUT", "delivery/v1/booking/([^/]+)", true, this::editBooking);
        s.route("POST", "delivery/v1/booking/([^/]+)/(arrive|delivery|on-hold|complete|incomplete|return)", true, this::step);

        s.route("GET", "delivery/v1/balance", true, r -> balance(r.driver));
        s.route("GET", "delivery/v2/payment/transactions", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> t : s.mine("transactions", r.driver)) rows.add(txnDto(t));
            return page(rows, r, 20);
        });
        s.route("GET", "delivery/v2/payment/transactions/([^/]+)", true, r -> {
            Map<String, Object> t = s.find("transactions", "id", r.arg(0));
            if (t == null || !r.driver.get("phoneNumber").equals(t.get("driver"))) throw new Fail(404, "No transaction " + r.arg(0));
            return txnDto(t);
        });
        s.route("GET", "delivery/v1/payment/request", true, r -> requests("payouts", r.driver));
        s.route("POST", "delivery/v1/payment/request", true, this::requestPayout);
        s.route("GET", "delivery/v1/payment/refill", true, r -> requests("refills", r.driver));
        s.route("POST", "delivery/v1/payment/refill", true, this::requestRefill);
        s.route("GET", "delivery/v1/bank", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Object b : s.list("banks")) out.add(bankDto(((Map<String, Object>) b).get("id")));
            return out;
        });
        s.route("GET", "delivery/v1/bank-info", true, r -> {
            Object info = r.driver.get("bankInfo");
            return page(info == null ? List.of() : List.of(userBankDto((Map<String, Object>) info)), r, 1);
        });
        s.route("GET", "delivery/v1/bank-info/admin", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (Object a : s.list("adminBankInfos")) rows.add(userBankDto((Map<String, Object>) a));
            return page(rows, r, 10);
        });
        s.route("POST", "delivery/v1/bank-info", true, r -> {
            if (r.driver.get("bankInfo") != null) throw new Fail(409, "You already have a bank account; update it instead.");
            r.driver.put("bankInfo", bankInfo(r, s.nextId("ubi")));
            return true;
        });
        s.route("PUT", "delivery/v1/bank-info/([^/]+)", true, r -> {
            Map<String, Object> info = (Map<String, Object>) r.driver.get("bankInfo");
            if (info == null || !r.arg(0).equals(info.get("id"))) throw new Fail(404, "No bank account " + r.arg(0));
            r.driver.put("bankInfo", bankInfo(r, r.arg(0)));
            return true;
        });

        s.route("GET", "v1/address", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> a : s.mine("addresses", r.driver)) rows.add(addressDto(a));
            return page(rows, r, 10);
        });
        s.route("POST", "v1/address", true, r -> {
            Map<String, Object> a = obj("id", s.nextId("adr"), "driver", r.driver.get("phoneNumber"),
                    "primary", s.mine("addresses", r.driver).isEmpty(), "createdAt", now());
            s.list("addresses").add(address(r, a));
            return true;
        });
        s.route("PUT", "v1/address/([^/]+)", true, r -> { address(r, myAddress(r)); return true; });
        s.route("PATCH", "v1/address/([^/]+)/primary", true, r -> {
            Map<String, Object> a = myAddress(r);
            s.mine("addresses", r.driver).forEach(o -> o.put("primary", o == a));
            return true;
        });
        s.route("DELETE", "v1/address/([^/]+)", true, r -> { s.list("addresses").remove(myAddress(r)); return true; });

        // What the company's staff do on the real backend.
        s.route("GET", "admin/state", false, r -> s.state);
        s.route("POST", "admin/bookings", false, this::createBooking);
        s.route("POST", "admin/bookings/([^/]+)/dispatch", false, this::dispatch);
        s.route("POST", "admin/bookings/([^/]+)/reject", false, r -> {
            Map<String, Object> b = must(s.find("bookings", "bookingNumber", r.arg(0)), "No booking " + r.arg(0));
            if (FINISHED.contains(b.get("status"))) throw new Fail(409, "Booking " + r.arg(0) + " is already " + b.get("status"));
            b.put("status", "rejected");
            b.put("updatedAt", now());
            if (b.get("driver") != null)
                notify((String) b.get("driver"), "Booking rejected", "Booking " + r.arg(0) + " was rejected by the office.", "admin_reject_booking", r.arg(0));
            return b;
        });
        s.route("POST", "admin/drivers/([^/]+)/approve", false, r -> {
            Map<String, Object> d = s.driverByPhone(r.arg(0));
            d.put("approved", true);
            d.put("updatedAt", now());
            return d;
        });
        s.route("POST", "admin/payouts/([^/]+)/approve", false, r -> {
            Map<String, Object> p = pendingRequest("payouts", r.arg(0));
            txn((String) p.get("driver"), "driver_request", -dbl(p.get("amount")), obj("status", "Paid"), null,
                    obj("requestedAt", p.get("createdAt"), "paidAt", p.get("updatedAt")));
            notify((String) p.get("driver"), "Payout paid", String.format("Your payout of $%.2f was sent to your bank account.", dbl(p.get("amount"))), "payout", null);
            return p;
        });
        s.route("POST", "admin/refills/([^/]+)/approve", false, r -> {
            Map<String, Object> p = pendingRequest("refills", r.arg(0));
            txn((String) p.get("driver"), "driver_refill", dbl(p.get("amount")), obj("status", "Paid"), p.get("fileId"),
                    obj("requestedAt", p.get("createdAt"), "paidAt", p.get("updatedAt")));
            notify((String) p.get("driver"), "Top-up received", String.format("$%.2f was added to your balance.", dbl(p.get("amount"))), "refill", null);
            return p;
        });
        s.route("DELETE", "admin/sessions", false, r -> { int n = sessions().size(); sessions().clear(); return n; });
    }

    // ---- sessions and drivers ----

    private Map<String, Object> sessions() { return (Map<String, Object>) s.state.get("sessions"); }

    private Map<String, Object> approvedDriver(String phone) {
        Map<String, Object> d = s.find("drivers", "phoneNumber", phone);
        if (d == null) throw new Fail(404, "The phone number " + phone + " is not registered as a driver.");
        if (!Boolean.TRUE.equals(d.get("approved"))) throw new Fail(403, "Your registration is waiting for approval.");
        return d;
    }

    private Object login(Req r) throws IOException {
        String phone = r.need("phoneNumber", "Enter a phone number");
        // The token is matched as plain text against stub-id-token:<phone>, the form the
        // FirebaseUser stub hands out, and is not checked as a signed Firebase ID token.
        if (!(ID_TOKEN_PREFIX + phone).equals(r.str("firebaseAuthToken")))
            throw new Fail(401, "The sign-in token is not valid for " + phone + ". Please verify your phone number again.");
        Map<String, Object> d = approvedDriver(phone);
        String token = UUID.randomUUID().toString();
        sessions().put(token, phone);
        return obj("user", userDto(d), "sessionToken", token);
    }

    private Object registerDriver(Req r) throws IOException {
        String name = r.need("fullName", "Enter your full name");
        String phone = r.need("phoneNumber", "Enter your phone number");
        if (!phone.matches("\\+\\d{8,15}")) throw new Fail(400, "Enter the phone number with its country code, like +85512345678");
        if (s.find("drivers", "phoneNumber", phone) != null) throw new Fail(409, "The phone number " + phone + " is already registered.");
        String fileId = r.str("fileId");
        if (fileId != null) file(fileId);
        s.list("drivers").add(obj("id", s.nextId("drv"), "userId", s.nextId("usr"), "phoneNumber", phone, "fullName", name,
                "dateOfBirth", r.body().get("dateOfBirth"), "address", r.str("address"), "photoFileId", fileId,
                "approved", false, "active", false, "vehicleTypeIds", List.of(), "createdAt", now()));
        return true;
    }

    private Object updateProfile(Req r) throws IOException {
        Map<String, Object> b = r.body();
        if (b.get("fullName") != null && r.str("fullName").isEmpty()) throw new Fail(400, "Your name cannot be empty");
        for (String k : List.of("fullName", "plateNumber", "address")) if (b.get(k) != null) r.driver.put(k, r.str(k));
        if (b.get("dateOfBirth") instanceof Map<?, ?> dob) r.driver.put("dateOfBirth", dob);
        r.driver.put("updatedAt", now());
        return true;
    }

    private Object upload(Req r) {
        Map<String, Object> part = StubServer.filePart(r.contentType, r.raw);
        String id = s.nextId("file");
        s.fileBytes.put(id, (byte[]) part.remove("bytes"));
        part.put("id", id);
        part.put("size", s.fileBytes.get(id).length);
        part.put("createdAt", now());
        s.list("files").add(part);
        return fileDto(id);
    }

    private Map<String, Object> file(String id) { return known("files", id, "No uploaded file " + id); }

    private Map<String, Object> known(String listKey, String id, String message) {
        Map<String, Object> m = s.find(listKey, "id", id);
        if (m == null) throw new Fail(400, message);
        return m;
    }

    private Object installation(Req r) throws IOException {
        r.need("registrationToken", "registrationToken is required");
        Map<String, Object> body = r.body();
        body.put("id", r.arg(0));
        ((Map<String, Object>) s.state.get("installations")).put(r.arg(0), body);
        return body;
    }

    // ---- bookings ----

    private Object bookings(Req r) {
        List<String> wanted = new ArrayList<>();
        for (String v : r.qs("status")) for (String st : v.split(",")) if (!st.isBlank() && !"all".equals(st)) wanted.add(st.trim());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> b : s.mine("bookings", r.driver)) if (wanted.isEmpty() || wanted.contains(b.get("status"))) rows.add(bookingDto(b));
        return page(rows, r, 20);
    }

    private Map<String, Object> myBooking(Req r) {
        Map<String, Object> b = s.find("bookings", "bookingNumber", r.arg(0));
        if (b == null || !r.driver.get("phoneNumber").equals(b.get("driver"))) throw new Fail(404, "No booking " + r.arg(0) + " for you");
        return b;
    }

    private Object editBooking(Req r) throws IOException {
        Map<String, Object> b = myBooking(r), body = r.body();
        if (!EDITABLE.contains(b.get("status"))) throw new Fail(409, "Booking " + r.arg(0) + " is " + b.get("status") + " and can no longer be edited.");
        for (String k : List.of("deliveryNote", "recipientName", "recipientPhone", "itemWeight", "itemType")) if (body.get(k) != null) b.put(k, r.str(k));
        if (body.get("dropOff") instanceof Map<?, ?> d) {
            if (d.get("latitude") == null || d.get("longitude") == null || !inServiceArea(dbl(d.get("latitude")), dbl(d.get("longitude"))))
                throw new Fail(400, "Our service has not reached this drop-off location yet.");
            b.put("dropOff", obj("addressName", d.get("addressName"), "landmarkNote", d.get("landmarkNote"), "latitude", d.get("latitude"), "longitude", d.get("longitude")));
        }
        Double price = r.num("itemPrice");
        if (price != null) {
            if (price < 0) throw new Fail(400, "The item price cannot be negative");
            double old = dbl(b.get("itemPrice"));
            if (Math.abs(price - old) > 0.001) {
                logs(b).putIfAbsent("itemPrice", num(old));
                logs(b).put("newItemPrice", num(price));
                b.put("itemPrice", num(price));
            }
        }
        logs(b).put("editByDriver", now());
        b.put("updatedAt", now());
        return true;
    }

    private Object step(Req r) throws IOException {
        Map<String, Object> b = myBooking(r);
        String action = r.arg(1), st = String.valueOf(b.get("status"));
        boolean arrived = Boolean.TRUE.equals(b.get("driverArrived"));
        boolean ok = switch (action) {
            case "arrive" -> st.equals("accepted");
            case "delivery" -> st.equals("on-hold") || st.equals("accepted") && arrived;
            case "on-hold", "complete", "incomplete" -> st.equals("delivering");
            default -> st.equals("incompleted");
        };
        if (!ok) throw new Fail(409, "Booking " + r.arg(0) + " is " + st + ": it cannot take the step \"" + action + "\" now"
                + (action.equals("delivery") && st.equals("accepted") ? " (confirm your arrival at the pick-up first)." : "."));
        String now = now();
        switch (action) {
            case "arrive" -> b.put("driverArrived", true);
            case "delivery" -> { b.put("status", "delivering"); logs(b).put("delivering", now); }
            case "on-hold" -> b.put("status", "on-hold");
            case "complete" -> { b.put("status", "completed"); b.put("completedAt", now); credit(b); }
            case "incomplete" -> { b.put("incompleteReason", r.need("reason", "Choose a reason")); b.put("status", "incompleted"); }
            default -> b.put("status", "returned");
        }
        b.put("updatedAt", now);
        Double lat = r.num("latitude"), lng = r.num("longitude");
        if (lat != null && lng != null) r.driver.put("lastLocation", obj("latitude", lat, "longitude", lng, "at", now));
        return true;
    }

    private void credit(Map<String, Object> b) {
        String driver = (String) b.get("driver");
        double fee = dbl(b.get("deliveryFee")), rate = dbl(s.setting("driverCommission")) / 100;
        txn(driver, "booking", fee, obj("status", "Completed", "bookingNumber", b.get("bookingNumber")), null, null);
        if (rate > 0) txn(driver, "driver_service_fee", -fee * rate, obj("status", "Completed", "bookingNumber", b.get("bookingNumber")), null, null);
    }

    private boolean inServiceArea(double lat, double lng) {
        double radius = dbl(s.setting("serviceRadiusKm"));
        for (Object o : s.list("bookings"))
            for (String end : List.of("pickUp", "dropOff")) {
                Map<String, Object> p = (Map<String, Object>) ((Map<String, Object>) o).get(end);
                if (p != null && p.get("latitude") != null && km(lat, lng, dbl(p.get("latitude")), dbl(p.get("longitude"))) <= radius) return true;
            }
        return false;
    }

    private static double km(double la1, double lo1, double la2, double lo2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((la2 - la1) * r / 2), 2)
                + Math.cos(la1 * r) * Math.cos(la2 * r) * Math.pow(Math.sin((lo2 - lo1) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private Object createBooking(Req r) throws IOException {
        Map<String, Object> b = r.body();
        for (String end : List.of("pickUp"))
            if (!(b.get(end) instanceof Map<?, ?> p) || p.get("latitude") == null || p.get("longitude") == null)
                throw new Fail(400, end + " with latitude and longitude is required");
        long max = 0;
        for (Object o : s.list("bookings")) max = Math.max(max, Long.parseLong(String.valueOf(((Map<String, Object>) o).get("bookingNumber")).replaceAll("\\D", "")));
        b.put("bookingNumber", "BK" + (max + 1));
        b.put("id", "b-" + b.get("bookingNumber"));
        b.put("status", "pending");
        b.put("driver", null);
        b.put("createdAt", now());
        b.put("updatedAt", b.get("createdAt"));
        b.putIfAbsent("paymentMethod", "cod");
        b.putIfAbsent("itemType", "Others");
        b.putIfAbsent("itemPrice", 0L);
        b.putIfAbsent("deliveryFee", 2L);
        b.putIfAbsent("vehicleTypeId", "vt-moto");
        s.list("bookings").add(b);
        return b;
    }

    private Object dispatch(Req r) throws IOException {
        Map<String, Object> b = must(s.find("bookings", "bookingNumber", r.arg(0)), "No booking " + r.arg(0));
        String phone = r.str("phoneNumber");
        Map<String, Object> d = null;
        if (phone != null) d = approvedDriver(phone);
        else for (Object o : s.list("drivers")) if (d == null && Boolean.TRUE.equals(((Map<String, Object>) o).get("approved"))) d = (Map<String, Object>) o;
        if (d == null) throw new Fail(409, "No approved driver to dispatch to");
        if (!"pending".equals(b.get("status")) || b.get("driver") != null) throw new Fail(409, "Booking " + r.arg(0) + " is already " + b.get("status"));
        b.put("driver", d.get("phoneNumber"));
        b.put("status", "accepted");
        b.put("driverArrived", false);
        logs(b).put("accepted", now());
        b.put("updatedAt", now());
        notify((String) d.get("phoneNumber"), "New booking", "Booking " + r.arg(0) + " is waiting for you at "
                + ((Map<String, Object>) b.get("pickUp")).get("addressName") + ".", "open_booking", r.arg(0));
        return b;
    }

    private static Map<String, Object> logs(Map<String, Object> b) {
        return (Map<String, Object>) b.computeIfAbsent("logs", k -> obj());
    }

    // ---- addresses ----

    private Map<String, Object> myAddress(Req r) {
        Map<String, Object> a = s.find("addresses", "id", r.arg(0));
        if (a == null || !r.driver.get("phoneNumber").equals(a.get("driver"))) throw new Fail(404, "No address " + r.arg(0) + " for you");
        return a;
    }

    private Map<String, Object> address(Req r, Map<String, Object> a) throws IOException {
        String type = r.need("type", "Choose home or work");
        if (!Set.of("home", "work").contains(type)) throw new Fail(400, "The address type must be home or work");
        if (!(r.body().get("googleMapData") instanceof Map<?, ?> map) || !(map.get("coordinate") instanceof Map<?, ?> c)
                || c.get("lat") == null || c.get("lng") == null) throw new Fail(400, "Pick the address on the map");
        a.put("name", r.need("name", "Enter the address"));
        a.put("type", type);
        a.put("googleMapData", map);
        a.put("updatedAt", now());
        return a;
    }

    // ---- money ----

    private Map<String, Object> balance(Map<String, Object> d) {
        double remaining = 0, commission = 0, requested = 0;
        for (Map<String, Object> t : s.mine("transactions", d)) {
            remaining += dbl(t.get("amount"));
            if ("driver_service_fee".equals(t.get("type"))) commission -= dbl(t.get("amount"));
        }
        for (Map<String, Object> p : s.mine("payouts", d)) if ("requesting".equals(p.get("status"))) requested += dbl(p.get("amount"));
        return obj("remainingBalance", num(remaining), "commissionFee", num(commission), "requestedBalance", num(requested));
    }

    private Object requestPayout(Req r) throws IOException {
        Double amount = r.num("amount");
        if (amount == null || amount <= 0) throw new Fail(400, "Enter an amount greater than zero.");
        if (r.driver.get("bankInfo") == null) throw new Fail(400, "Add your bank account before asking for a payout.");
        Map<String, Object> bal = balance(r.driver);
        double available = dbl(bal.get("remainingBalance")) - dbl(bal.get("requestedBalance"));
        if (amount > available + 0.0001)
            throw new Fail(400, String.format("You can ask for at most $%.2f: that is your balance less the payouts already requested.", Math.max(0, available)));
        s.list("payouts").add(obj("id", s.nextId("pay"), "driver", r.driver.get("phoneNumber"), "amount", num(amount), "status", "requesting", "createdAt", now()));
        return true;
    }

    private Object requestRefill(Req r) throws IOException {
        Double amount = r.num("amount");
        if (amount == null || amount <= 0) throw new Fail(400, "Enter an amount greater than zero.");
        String fileId = r.need("fileId", "Attach a photo of the transfer receipt.");
        file(fileId);
        String account = r.need("adminBankInfoId", "Choose the account you transferred to.");
        known("adminBankInfos", account, "No company account " + account);
        s.list("refills").add(obj("id", s.nextId("ref"), "driver", r.driver.get("phoneNumber"), "amount", num(amount), "fileId", fileId,
                "adminBankInfoId", account, "status", "requesting", "createdAt", now()));
        return true;
    }

    private List<Object> requests(String key, Map<String, Object> d) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : s.mine(key, d))
            out.add(obj("id", p.get("id"), "amount", p.get("amount"), "status", p.get("status"), "createdAt", p.get("createdAt"), "updatedAt", p.get("updatedAt")));
        return out;
    }

    private Map<String, Object> pendingRequest(String key, String id) {
        Map<String, Object> p = must(s.find(key, "id", id), "No request " + id);
        if (!"requesting".equals(p.get("status"))) throw new Fail(409, "Request " + id + " is already " + p.get("status"));
        p.put("status", "paid");
        p.put("updatedAt", now());
        return p;
    }

    private void txn(String driver, String type, double amount, Map<String, Object> data, Object fileId, Map<String, Object> logs) {
        String id = s.nextId("txn");
        s.list("transactions").add(obj("id", id, "driver", driver, "transactionNumber", String.format("TX-%06d", Long.parseLong(id.substring(4))), "type", type,
                "amount", num(amount), "data", data, "attachmentFileId", fileId, "logs", logs, "createdAt", now()));
    }

    private Map<String, Object> bankInfo(Req r, String id) throws IOException {
        String bankId = r.need("bankId", "Choose a bank");
        known("banks", bankId, "No bank " + bankId);
        return obj("id", id, "bankId", bankId, "accountName", r.need("accountName", "Enter the account name"),
                "accountNumber", r.need("accountNumber", "Enter the account number"));
    }

    private Map<String, Object> dashboard(Map<String, Object> d) {
        LocalDate today = LocalDate.now(LOCAL);
        LocalDate[][] ranges = {{today, today.plusDays(1)}, {today.minusDays(1), today},
                {today.withDayOfMonth(1), today.withDayOfMonth(1).plusMonths(1)}, {today.withDayOfMonth(1).minusMonths(1), today.withDayOfMonth(1)}};
        String[] names = {"Today", "Yesterday", "ThisMonth", "LastMonth"};
        Map<String, Object> out = obj();
        for (int i = 0; i < 4; i++) {
            int items = 0, finished = 0, failed = 0;
            double commission = 0;
            for (Map<String, Object> b : s.mine("bookings", d)) {
                if ("completed".equals(b.get("status")) && within(b.get("completedAt"), ranges[i])) items++;
                if (FINISHED.contains(b.get("status")) && within(b.get("updatedAt"), ranges[i])) {
                    finished++;
                    if (!"completed".equals(b.get("status"))) failed++;
                }
            }
            for (Map<String, Object> t : s.mine("transactions", d))
                if (Set.of("booking", "driver_service_fee").contains(t.get("type")) && within(t.get("createdAt"), ranges[i])) commission += dbl(t.get("amount"));
            out.put("cancelRate" + names[i], finished == 0 ? 0 : Math.round(100.0 * failed / finished));
            out.put("totalCommission" + names[i], num(commission));
            out.put("totalItems" + names[i], items);
        }
        return out;
    }

    private static boolean within(Object iso, LocalDate[] range) {
        if (iso == null) return false;
        LocalDate day = Instant.parse(String.valueOf(iso)).atZone(LOCAL).toLocalDate();
        return !day.isBefore(range[0]) && day.isBefore(range[1]);
    }

    private void notify(String phone, String title, String message, String action, String bookingNumber) {
        s.list("notifications").add(obj("id", s.nextId("n"), "driver", phone, "title", title, "message", message, "action", action,
                "status", "unseen", "data", obj("action", action, "bookingNumber", bookingNumber), "createdAt", now()));
    }

    // ---- JSON shapes of the app's DTOs ----

    private Map<String, Object> fileDto(Object id) {
        Map<String, Object> f = s.find("files", "id", id);
        return f == null ? null : obj("id", f.get("id"), "url", s.baseUrl() + "files/" + f.get("id"), "name", f.get("name"), "type", f.get("type"));
    }

    private Map<String, Object> userDto(Map<String, Object> d) {
        return obj("id", d.get("userId"), "enabled", d.get("approved"), "dateOfBirth", d.get("dateOfBirth"), "fullName", d.get("fullName"),
                "phoneNumber", d.get("phoneNumber"), "email", d.get("email"), "photo", fileDto(d.get("photoFileId")),
                "createdAt", d.get("createdAt"), "updatedAt", d.get("updatedAt"));
    }

    private Map<String, Object> driverDto(Map<String, Object> d) {
        List<Object> types = new ArrayList<>();
        for (Object id : (List<Object>) d.getOrDefault("vehicleTypeIds", List.of())) types.add(vehicleTypeDto(id));
        Object info = d.get("bankInfo");
        return obj("id", d.get("id"), "owner", userDto(d), "vehicleTypes", types,
                "bankInfos", info == null ? List.of() : List.of(userBankDto((Map<String, Object>) info)), "active", Boolean.TRUE.equals(d.get("active")),
                "numberOfRatings", d.get("numberOfRatings"), "mannerTimelineRating", d.get("mannerTimelineRating"),
                "address", d.get("address"), "plateNumber", d.get("plateNumber"));
    }

    private Map<String, Object> vehicleTypeDto(Object id) {
        Map<String, Object> v = s.find("vehicleTypes", "id", id);
        return v == null ? null : obj("id", v.get("id"), "name", v.get("name"), "description", v.get("description"), "icon", fileDto(v.get("iconFileId")));
    }

    private Map<String, Object> bankDto(Object id) {
        Map<String, Object> b = s.find("banks", "id", id);
        return b == null ? null : obj("id", b.get("id"), "bankName", b.get("bankName"), "image", fileDto(b.get("imageFileId")));
    }

    private Map<String, Object> userBankDto(Map<String, Object> info) {
        return obj("id", info.get("id"), "bankId", info.get("bankId"), "bank", bankDto(info.get("bankId")),
                "accountName", info.get("accountName"), "accountNumber", info.get("accountNumber"));
    }

    private Map<String, Object> bookingDto(Map<String, Object> b) {
        Map<String, Object> out = obj("id", b.get("id"), "isReturn", false, "hasReturn", false, "location", false, "cancelled", false, "driverArrived", false,
                "couponTotal", 0L, "voucherTotal", 0L);
        out.putAll(b);
        out.remove("driver");
        out.remove("vehicleTypeId");
        double sub = dbl(b.get("itemPrice")) + dbl(b.get("deliveryFee"));
        out.put("subTotal", num(sub));
        out.put("total", num(sub - dbl(out.get("couponTotal")) - dbl(out.get("voucherTotal"))));
        out.put("vehicleType", vehicleTypeDto(b.get("vehicleTypeId")));
        out.putIfAbsent("logs", obj());
        return out;
    }

    private static Map<String, Object> addressDto(Map<String, Object> a) {
        return obj("id", a.get("id"), "name", a.get("name"), "type", a.get("type"), "primary", a.get("primary"), "googleMapData", a.get("googleMapData"));
    }

    private Map<String, Object> txnDto(Map<String, Object> t) {
        return obj("id", t.get("id"), "createdAt", t.get("createdAt"), "updatedAt", t.get("updatedAt"), "type", t.get("type"), "amount", t.get("amount"),
                "data", t.get("data") == null ? obj() : t.get("data"), "transactionNumber", t.get("transactionNumber"),
                "attachment", fileDto(t.get("attachmentFileId")), "logs", t.get("logs"));
    }

    private Map<String, Object> promotionDto(Map<String, Object> p) {
        return obj("id", p.get("id"), "title", p.get("title"), "status", p.get("status"), "content", p.get("content"),
                "thumbnail", fileDto(p.get("thumbnailFileId")), "icon", fileDto(p.get("iconFileId")),
                "createdAt", p.get("createdAt"), "updatedAt", p.get("updatedAt"));
    }

    private Map<String, Object> page(String slug) {
        return must((Map<String, Object>) ((Map<String, Object>) s.state.get("pages")).get(slug), "No page " + slug);
    }

    private static Map<String, Object> strip(Map<String, Object> m) {
        Map<String, Object> out = obj();
        out.putAll(m);
        out.remove("driver");
        return out;
    }

    private static Map<String, Object> page(List<?> rows, Req r, int defaultLimit) {
        int offset = Math.max(0, r.qi("offset", 0)), limit = Math.max(0, r.qi("limit", defaultLimit));
        int from = Math.min(offset, rows.size()), to = (int) Math.min((long) from + limit, rows.size());
        return obj("count", rows.size(), "rows", new ArrayList<>(rows.subList(from, to)));
    }

    private static <T> T must(T value, String message) {
        if (value == null) throw new Fail(404, message);
        return value;
    }
}
