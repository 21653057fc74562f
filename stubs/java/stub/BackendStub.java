// Stand-in for the app's REST backend (/api/) and the Google Places web service (/maps/api/place/), for tests and local runs.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.text.Normalizer;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.*;
import static java.nio.charset.StandardCharsets.*;
import static stub.Model.*;

/** In-memory backend seeded from seed.json; every answer is computed from that state and the request. */
public class BackendStub {
    public static final int PORT = 18473;
    private static final Map<Integer, BackendStub> RUNNING = new HashMap<>();
    static final Gson READ = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create(); // reads transient fields too
    static final Gson WRITE = new GsonBuilder().disableHtmlEscaping().create(); // no nulls, skips transient (internal) fields
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    static final DateTimeFormatter LDT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    static final Set<String> ACTIVE = Set.of("requested", "accepted", "completed");
    static final Map<String, String> LABELS = Map.of("requested", "En attente", "accepted", "Confirmé", "declined", "Refusé",
            "expired", "Expiré", "cancelled_by_patient", "Annulé par le patient", "cancelled_by_doctor", "Annulé par le médecin",
            "completed", "Terminé");
    static final String SLOT_TAKEN = "Ce créneau n'est plus disponible.";

    public volatile boolean failAll;
    private final HttpServer server;
    private final ExecutorService pool;
    private final int port;
    private final Object lock = new Object();
    private Seed s;
    private Map<Integer, User> users;
    private Map<Integer, Doctor> doctors;
    private Map<String, Integer> tokens;
    private Map<Integer, Set<Integer>> favs;
    private Map<String, byte[]> avatars;
    private List<Map<String, Object>> devices;
    private int seq, notifSeq;

    public static synchronized BackendStub start(int port) {
        BackendStub b = RUNNING.get(port);
        if (b != null) return b;
        // A copy of this class loaded by another class loader (another Robolectric sandbox) may hold
        // the port: it leaves its stop behind in the system properties, which all loaders share.
        if (System.getProperties().get("stub.stop." + port) instanceof Runnable other) other.run();
        try { b = new BackendStub(port); } catch (IOException e) { throw new UncheckedIOException(e); }
        RUNNING.put(port, b);
        return b;
    }

    private BackendStub(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = server.getAddress().getPort();
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        System.getProperties().put("stub.stop." + this.port, (Runnable) this::stop);
    }

    public void stop() {
        synchronized (BackendStub.class) { RUNNING.values().remove(this); }
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    /** Re-seeds all state from seed.json. */
    public void reset() {
        Seed n;
        try (InputStream res = BackendStub.class.getResourceAsStream("/seed.json");
             Reader r = new InputStreamReader(res != null ? res : Files.newInputStream(Path.of("stubs/seed.json")), UTF_8)) {
            n = READ.fromJson(r, Seed.class);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        synchronized (lock) {
            s = n;
            LocalDateTime now = LocalDateTime.now().withNano(0);
            users = new LinkedHashMap<>();
            for (User u : n.users) { u.created_at = z(u.created_at); users.put(u.id, u); }
            doctors = new LinkedHashMap<>();
            for (Doctor d : n.doctors) {
                if (d.schedules == null) d.schedules = n.schedule_templates.get(d.schedule != null ? d.schedule : "matin");
                d.created_at = z(d.created_at);
                doctors.put(d.id, d);
            }
            for (Pharmacy p : n.pharmacies) { p.wilaya = wilaya(p.wilaya_code); p.commune = commune(p.commune_code); }
            for (Appt a : n.appointments) {
                LocalDate day = LocalDate.now().plusDays(a.day_offset);
                if (day.getDayOfWeek() == DayOfWeek.FRIDAY) day = day.plusDays(a.day_offset < 0 ? -1 : 1); // Friday is closed
                LocalDateTime start = day.atTime(LocalTime.parse(a.time));
                a.start = start.format(LDT);
                a.created_at = z((start.isBefore(now) ? start : now).minusDays(3));
            }
            for (Notif x : n.notifications) {
                LocalDateTime at = now.minusMinutes(x.minutes_ago);
                x.t = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                x.created_at = z(at);
                if (x.read) x.read_at = z(at.plusMinutes(1));
            }
            favs = new HashMap<>();
            n.favorites.forEach((k, v) -> favs.put(Integer.valueOf(k), new LinkedHashSet<>(v)));
            tokens = new HashMap<>();
            avatars = new HashMap<>();
            devices = new ArrayList<>();
            seq = 0;
            notifSeq = n.notifications.size();
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    record Res(int code, Object body, String type) {
        Res(int code, Object body) { this(code, body, "application/json; charset=utf-8"); }
    }

    private void handle(HttpExchange ex) {
        Res res;
        try {
            if (failAll) throw new Err(500, "Erreur serveur");
            Req q = new Req(ex);
            String p = ex.getRequestURI().getPath();
            Object out;
            synchronized (lock) {
                if (p.startsWith("/api/")) out = api(q, p.substring(5).replaceAll("/+$", ""));
                else if (p.startsWith("/maps/api/place/")) out = places(q, p.substring(16));
                else if (q.is("GET", "storage/avatars/*", p.substring(1)) && avatars.containsKey(q.arg(0)))
                    out = new Res(200, avatars.get(q.arg(0)), "image/jpeg");
                else throw new Err(404, "Route introuvable.");
            }
            res = out instanceof Res r ? r : new Res(200, out);
        } catch (Err e) {
            res = new Res(e.code, m("message", e.getMessage(), "errors", e.errors));
        } catch (Exception e) {
            e.printStackTrace();
            res = new Res(500, m("message", "Erreur serveur"));
        }
        try {
            byte[] b = res.body instanceof byte[] raw ? raw : WRITE.toJson(res.body).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", res.type);
            ex.sendResponseHeaders(res.code, b.length);
            ex.getResponseBody().write(b);
        } catch (IOException ignored) {
        } finally { ex.close(); }
    }

    /** An error answer: {"message": ..., "errors": {...}}. */
    static class Err extends RuntimeException {
        final int code; final Map<String, List<String>> errors;
        Err(int code, String msg) { this(code, msg, null); }
        Err(int code, String msg, Map<String, List<String>> errors) { super(msg); this.code = code; this.errors = errors; }
    }

    static Err invalid(String field, String msg) { return new Err(422, msg, Map.of(field, List.of(msg))); }

    /** Throws a 422 carrying all collected field errors, the first one as message. */
    static void check(Map<String, List<String>> errors) {
        if (!errors.isEmpty()) throw new Err(422, errors.values().iterator().next().get(0), errors);
    }

    static void add(Map<String, List<String>> errors, String field, String msg) {
        errors.computeIfAbsent(field, k -> new ArrayList<>()).add(msg);
    }

    /** Ordered map that leaves null values out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String z(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).format(DT); }
    static String z(String local) { return local == null ? null : z(LocalDateTime.parse(local.substring(0, 19))); }
    static boolean blank(String v) { return v == null || v.isBlank(); }

    // ---------------------------------------------------------------- /api/ routes

    private Object api(Req q, String p) {
        if (q.is("POST", "auth/login", p)) return login(q);
        if (q.is("POST", "auth/register", p)) return register(q);
        if (q.is("POST", "password/verify-otp", p)) throw new Err(422, "Code invalide.");
        if (q.is("GET", "auth/me", p)) return me(q);
        if (q.is("POST", "auth/logout", p)) { me(q); tokens.remove(q.token()); return m(); }
        if (q.is("PATCH", "auth/profile", p)) return profile(q);
        if (q.is("DELETE", "auth/avatar", p)) { User u = me(q); avatars.remove(fileOf(u.avatar_url)); u.avatar_url = null; return m(); }
        if (q.is("PATCH", "auth/language", p)) {
            User u = me(q);
            String l = q.str("locale");
            if (!List.of("fr", "en", "ar").contains(l)) throw invalid("locale", "La langue choisie n'est pas prise en charge.");
            u.locale = l;
            return m("user", u);
        }
        if (q.is("GET", "doctors", p)) return doctorList(q);
        if (q.is("GET", "doctors/*", p)) return doctorJson(doctor(q.arg(0)));
        if (q.is("GET", "doctors/*/schedules", p)) return m("schedules", doctor(q.arg(0)).schedules);
        if (q.is("GET", "doctors/*/availability", p)) {
            Doctor d = doctor(q.arg(0));
            LocalDate date = date(q.param("date"));
            return m("slots", slots(d, date).stream().map(t -> m("time", t.format(HM), "datetime", date.atTime(t).format(LDT))).toList());
        }
        if (q.is("GET", "appointments/my", p)) {
            int uid = me(q).id;
            return m("data", s.appointments.stream().filter(a -> a.user_id == uid)
                    .sorted(Comparator.comparing((Appt a) -> a.start).reversed()).map(this::apptJson).toList());
        }
        if (q.is("GET", "appointments/*", p)) return apptJson(myAppt(q));
        if (q.is("POST", "appointments", p)) return book(q);
        if (q.is("PATCH", "appointments/*/cancel", p)) return cancel(q);
        if (q.is("GET", "lookups/specialties", p)) return m("data", s.specialties);
        if (q.is("GET", "lookups/wilayas", p)) return m("data", s.wilayas);
        if (q.is("GET", "lookups/communes", p)) {
            String w = q.param("wilaya_code");
            return m("data", s.communes.stream().filter(c -> blank(w) || c.wilaya_code.equals(w)).toList());
        }
        if (p.startsWith("notifications")) return notifications(q, p);
        if (q.is("POST", "devices/register", p)) {
            User u = me(q);
            if (blank(q.str("token"))) throw invalid("token", "Le jeton de l'appareil est obligatoire.");
            devices.removeIf(d -> d.get("token").equals(q.str("token")));
            devices.add(m("user_id", u.id, "token", q.str("token"), "platform", Objects.requireNonNullElse(q.str("platform"), "android")));
            return m();
        }
        if (p.startsWith("pharmacies")) return pharmacies(q, p);
        if (p.startsWith("favorites")) return favorites(q, p);
        if (q.is("POST", "reviews", p)) return review(q);
        throw new Err(404, "Route introuvable.");
    }

    private User me(Req q) {
        Integer id = q.token() == null ? null : tokens.get(q.token());
        if (id == null || !users.containsKey(id)) throw new Err(401, "Non authentifié.");
        return users.get(id);
    }

    private Map<String, Object> session(User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.id);
        return m("token", token, "user", u);
    }

    private Object login(Req q) {
        String phone = q.str("phone"), pw = q.str("password");
        Map<String, List<String>> e = new LinkedHashMap<>();
        if (blank(phone)) add(e, "phone", "Le numéro de téléphone est obligatoire.");
        if (blank(pw)) add(e, "password", "Le mot de passe est obligatoire.");
        check(e);
        User u = users.values().stream().filter(x -> x.phone.equals(phone.trim())).findFirst().orElse(null);
        if (u == null || !u.password.equals(pw)) throw new Err(401, "Numéro de téléphone ou mot de passe incorrect.");
        return session(u);
    }

    private Object register(Req q) {
        String name = q.str("name"), phone = q.str("phone"), pw = q.str("password"), conf = q.str("password_confirmation");
        Map<String, List<String>> e = new LinkedHashMap<>();
        if (blank(name)) add(e, "name", "Le nom est obligatoire.");
        if (blank(phone)) add(e, "phone", "Le numéro de téléphone est obligatoire.");
        else if (users.values().stream().anyMatch(u -> u.phone.equals(phone.trim()))) add(e, "phone", "Ce numéro de téléphone est déjà utilisé.");
        if (pw == null || pw.length() < 8) add(e, "password", "Le mot de passe doit contenir au moins 8 caractères.");
        if (!Objects.equals(pw, conf)) add(e, "password_confirmation", "La confirmation du mot de passe ne correspond pas.");
        check(e);
        User u = new User();
        u.id = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
        u.role = blank(q.str("role")) ? "patient" : q.str("role");
        u.name = name.trim();
        u.phone = phone.trim();
        u.password = pw;
        u.locale = "fr";
        u.is_verified = true;
        u.created_at = z(LocalDateTime.now());
        users.put(u.id, u);
        return new Res(201, session(u));
    }

    private Object profile(Req q) {
        User u = me(q);
        String name = q.str("name"), email = q.str("email");
        Map<String, List<String>> e = new LinkedHashMap<>();
        if (name != null && name.isBlank()) add(e, "name", "Le nom est obligatoire.");
        if (!blank(email) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) add(e, "email", "L'adresse e-mail n'est pas valide.");
        check(e);
        if (name != null) u.name = name.trim();
        if (email != null) u.email = blank(email) ? null : email.trim();
        Part avatar = q.parts.getOrDefault("avatar", q.parts.values().stream().filter(x -> x.filename() != null).findFirst().orElse(null));
        if (avatar != null) {
            avatars.remove(fileOf(u.avatar_url));
            String file = u.id + "-" + (++seq) + ".jpg";
            avatars.put(file, avatar.data());
            u.avatar_url = "http://127.0.0.1:" + port + "/storage/avatars/" + file;
        }
        return m("user", u);
    }

    static String fileOf(String url) { return url == null ? "" : url.substring(url.lastIndexOf('/') + 1); }

    // ---- doctors and appointments

    private Doctor doctor(String id) {
        Doctor d = doctors.get(Req.num(id));
        if (d == null) throw new Err(404, "Médecin introuvable.");
        return d;
    }

    private Object doctorList(Req q) {
        String spec = q.param("specialty"), w = q.param("wilaya"), text = q.param("q");
        String needle = blank(text) ? null : text.trim().toLowerCase(Locale.ROOT);
        int page = Math.max(1, q.intParam("page", 1)), per = Math.max(1, Math.min(100, q.intParam("per_page", 15)));
        return m("data", doctors.values().stream()
                .filter(d -> blank(spec) || String.valueOf(d.specialty_id).equals(spec) || spec.equals(specialty(d.specialty_id).slug))
                .filter(d -> blank(w) || d.wilaya_code.equals(w))
                .filter(d -> needle == null || searchText(d).contains(needle))
                .sorted(Comparator.comparingInt(d -> d.id)).skip((long) (page - 1) * per).limit(per).map(this::doctorJson).toList());
    }

    private String searchText(Doctor d) {
        Specialty sp = specialty(d.specialty_id);
        return String.join("|", Stream.of(d.name, d.name_fr, d.name_en, d.name_ar, d.clinic_name, sp.name, sp.name_fr, sp.name_en, sp.name_ar)
                .filter(Objects::nonNull).toList()).toLowerCase(Locale.ROOT);
    }

    private Map<String, Object> doctorJson(Doctor d) {
        List<Review> rs = s.reviews.stream().filter(r -> r.doctor_id == d.id).toList();
        double avg = rs.stream().mapToInt(r -> r.stars).average().orElse(0);
        return m("id", d.id, "name", d.name, "name_fr", d.name_fr, "name_ar", d.name_ar, "name_en", d.name_en,
                "specialty", specialty(d.specialty_id), "clinic_name", d.clinic_name, "address", d.address,
                "wilaya", wilaya(d.wilaya_code), "commune", commune(d.commune_code), "location", d.location,
                "phone_public", d.phone_public, "rating", m("average", Math.round(avg * 10) / 10.0, "count", rs.size()),
                "created_at", d.created_at, "profile_image", d.profile_image);
    }

    private Specialty specialty(int id) { return s.specialties.stream().filter(x -> x.id == id).findFirst().orElse(null); }
    private Wilaya wilaya(String code) { return s.wilayas.stream().filter(x -> x.code.equals(code)).findFirst().orElse(null); }
    private Commune commune(String code) { return s.communes.stream().filter(x -> x.code.equals(code)).findFirst().orElse(null); }

    private static Schedule day(Doctor d, LocalDate date) {
        int wd = date.getDayOfWeek().getValue() % 7; // 0 = Sunday
        return d.schedules.stream().filter(x -> x.weekday == wd).findFirst().orElse(null);
    }

    /** Free, future slots of that day's schedule. */
    private List<LocalTime> slots(Doctor d, LocalDate date) {
        Schedule sc = day(d, date);
        List<LocalTime> out = new ArrayList<>();
        if (sc == null || sc.is_closed || sc.opens_at == null || sc.closes_at == null) return out;
        LocalDateTime now = LocalDateTime.now();
        Set<String> taken = s.appointments.stream().filter(a -> a.doctor_id == d.id && ACTIVE.contains(a.status))
                .map(a -> a.start).collect(Collectors.toSet());
        int close = LocalTime.parse(sc.closes_at).toSecondOfDay() / 60;
        for (int t = LocalTime.parse(sc.opens_at).toSecondOfDay() / 60; t + sc.slot_minutes <= close; t += sc.slot_minutes) {
            LocalDateTime at = date.atTime(t / 60, t % 60);
            if (at.isAfter(now) && !taken.contains(at.format(LDT))) out.add(at.toLocalTime());
        }
        return out;
    }

    static LocalDate date(String v) {
        try { return LocalDate.parse(v); } catch (Exception e) { throw invalid("date", "La date n'est pas valide."); }
    }

    private Appt myAppt(Req q) {
        int uid = me(q).id, id = Req.num(q.arg(0));
        return s.appointments.stream().filter(a -> a.id == id && a.user_id == uid).findFirst()
                .orElseThrow(() -> new Err(404, "Rendez-vous introuvable."));
    }

    private Map<String, Object> apptJson(Appt a) {
        Doctor d = doctors.get(a.doctor_id);
        LocalDateTime start = LocalDateTime.parse(a.start);
        Schedule sc = day(d, start.toLocalDate());
        return m("id", a.id,
                "doctor", m("id", d.id, "name", d.name, "name_fr", d.name_fr, "name_ar", d.name_ar, "name_en", d.name_en,
                        "specialty", specialty(d.specialty_id), "clinic_name", d.clinic_name, "phone", d.phone_public, "profile_image", d.profile_image),
                "start_at", z(start), "end_at", z(start.plusMinutes(sc != null ? sc.slot_minutes : 30)), "status", a.status,
                "status_label", LABELS.get(a.status), "reason", a.reason, "notes", a.notes, "created_at", a.created_at);
    }

    private Object book(Req q) {
        User u = me(q);
        Doctor d = doctors.get(q.intField("doctor_id"));
        if (d == null) throw invalid("doctor_id", "Médecin introuvable.");
        LocalDate date = date(q.str("date"));
        LocalTime time;
        try { time = LocalTime.parse(q.str("time")); } catch (Exception e) { throw invalid("time", "L'heure n'est pas valide."); }
        if (!slots(d, date).contains(time)) throw invalid("time", SLOT_TAKEN);
        Appt a = new Appt();
        a.id = s.appointments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        a.user_id = u.id;
        a.doctor_id = d.id;
        a.start = date.atTime(time).format(LDT);
        a.status = "requested";
        a.reason = blank(q.str("reason")) ? null : q.str("reason");
        a.created_at = z(LocalDateTime.now());
        s.appointments.add(a);
        notify(u, "appointment_requested", "Rendez-vous demandé", "Votre demande de rendez-vous avec %s le %s a été envoyée.", a);
        return new Res(201, m("data", apptJson(a)));
    }

    private Object cancel(Req q) {
        User u = me(q);
        Appt a = myAppt(q);
        if (!List.of("requested", "accepted").contains(a.status) || !LocalDateTime.parse(a.start).isAfter(LocalDateTime.now()))
            throw new Err(422, "Ce rendez-vous ne peut plus être annulé.");
        a.status = "cancelled_by_patient";
        notify(u, "appointment_cancelled", "Rendez-vous annulé", "Votre rendez-vous avec %s du %s a été annulé.", a);
        return m("data", apptJson(a));
    }

    private void notify(User u, String type, String title, String body, Appt a) {
        Doctor d = doctors.get(a.doctor_id);
        Notif n = new Notif();
        n.id = "n" + (++notifSeq);
        n.user_id = u.id;
        n.type = type;
        n.t = System.currentTimeMillis();
        n.created_at = z(LocalDateTime.now());
        String when = LocalDateTime.parse(a.start).format(DateTimeFormatter.ofPattern("dd/MM/yyyy 'à' HH:mm"));
        n.data = new NotifData(title, String.format(body, d.name, when), a.id, d.id, d.name);
        s.notifications.add(n);
    }

    private Object review(Req q) {
        User u = me(q);
        Integer id = q.intField("appointment_id"), stars = q.intField("stars");
        if (stars == null || stars < 1 || stars > 5) throw invalid("stars", "La note doit être comprise entre 1 et 5.");
        Appt a = s.appointments.stream().filter(x -> id != null && x.id == id && x.user_id == u.id).findFirst().orElse(null);
        if (a != null && s.reviews.stream().anyMatch(r -> Objects.equals(r.appointment_id, a.id)))
            throw new Err(422, "Vous avez déjà évalué ce rendez-vous.");
        if (a == null || !a.status.equals("completed")) throw new Err(422, "Seuls les rendez-vous terminés peuvent être évalués.");
        s.reviews.add(new Review(a.doctor_id, u.id, a.id, stars, q.str("comment")));
        return new Res(201, m("message", "Merci pour votre avis."));
    }

    // ---- notifications, pharmacies, favorites

    private Object notifications(Req q, String p) {
        int uid = me(q).id;
        List<Notif> mine = new ArrayList<>(s.notifications.stream().filter(n -> n.user_id == uid).toList());
        Collections.reverse(mine); // among equal times, the latest added comes first
        mine.sort(Comparator.comparingLong((Notif n) -> n.t).reversed());
        int unread = (int) mine.stream().filter(n -> n.read_at == null).count();
        if (q.is("GET", "notifications", p)) {
            int page = Math.max(1, q.intParam("page", 1));
            return m("data", mine.stream().skip((page - 1) * 10L).limit(10).toList(),
                    "meta", m("current_page", page, "last_page", Math.max(1, (mine.size() + 9) / 10), "unread_count", unread));
        }
        if (q.is("GET", "notifications/unread-count", p)) return m("unread_count", unread);
        if (q.is("PATCH", "notifications/read-all", p)) {
            mine.stream().filter(n -> n.read_at == null).forEach(n -> n.read_at = z(LocalDateTime.now()));
            return m();
        }
        boolean read = q.is("PATCH", "notifications/*/read", p);
        if (read || q.is("DELETE", "notifications/*", p)) {
            Notif n = mine.stream().filter(x -> x.id.equals(q.arg(0))).findFirst()
                    .orElseThrow(() -> new Err(404, "Notification introuvable."));
            if (!read) s.notifications.remove(n);
            else if (n.read_at == null) n.read_at = z(LocalDateTime.now());
            return m();
        }
        throw new Err(404, "Route introuvable.");
    }

    private Object pharmacies(Req q, String p) {
        boolean onDutyRoute = q.is("GET", "pharmacies/on-duty", p);
        if (onDutyRoute || q.is("GET", "pharmacies", p)) {
            String w = q.param("wilaya_code"), duty = q.param("is_on_duty");
            boolean onlyOnDuty = onDutyRoute || "1".equals(duty) || "true".equalsIgnoreCase(duty);
            return m("success", true, "data", s.pharmacies.stream().filter(x -> x.is_active)
                    .filter(x -> blank(w) || w.equals(x.wilaya_code)).filter(x -> !onlyOnDuty || x.is_on_duty).toList());
        }
        if (q.is("GET", "pharmacies/*", p)) {
            int id = Req.num(q.arg(0));
            return m("success", true, "data", s.pharmacies.stream().filter(x -> x.id == id && x.is_active).findFirst()
                    .orElseThrow(() -> new Err(404, "Pharmacie introuvable.")));
        }
        throw new Err(404, "Route introuvable.");
    }

    private Object favorites(Req q, String p) {
        Set<Integer> mine = favs.computeIfAbsent(me(q).id, k -> new LinkedHashSet<>());
        if (q.is("GET", "favorites", p)) return m("data", mine.stream().map(doctors::get).map(this::doctorJson).toList());
        if (q.is("GET", "favorites/*/check", p)) return m("is_favorited", mine.contains(Req.num(q.arg(0))));
        if (q.is("POST", "favorites/*", p)) { mine.add(doctor(q.arg(0)).id); return new Res(201, m()); }
        if (q.is("DELETE", "favorites/*", p)) {
            if (!mine.remove(Req.num(q.arg(0)))) throw new Err(404, "Ce médecin n'est pas dans vos favoris.");
            return m();
        }
        throw new Err(404, "Route introuvable.");
    }

    // ---------------------------------------------------------------- /maps/api/place/ (Google Places stand-in)

    private Object places(Req q, String p) {
        boolean near = p.equals("nearbysearch/json");
        // Only Nearby Search and Text Search are served here. The public Places service also
        // answers other endpoints, such as details/json, which get an HTTP 404 with a JSON message
        // in this stub.
        if (!near && !p.equals("textsearch/json")) throw new Err(404, "Route introuvable.");
        // Any non-blank key passes here, whereas Google also answers REQUEST_DENIED for a key that
        // is present but invalid.
        if (blank(q.param("key")))
            return m("results", List.of(), "status", "REQUEST_DENIED", "error_message", "This API key is missing or invalid.");
        double[] loc = null;
        Double radius = null;
        try {
            String l = q.param("location"), r = q.param("radius");
            if (l != null) { String[] ll = l.split(","); loc = new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())}; }
            if (r != null) radius = Double.parseDouble(r);
        } catch (Exception e) { return placesError("Invalid request. Invalid 'location' or 'radius' parameter."); }
        // Nearby Search needs only location here, and rankby is ignored. Google also rejects a
        // Nearby Search that has neither a radius nor rankby=distance.
        if (near && loc == null) return placesError("Invalid request. Missing the 'location' parameter.");
        String query = q.param("query");
        if (!near && blank(query)) return placesError("Invalid request. Missing the 'query' parameter.");
        // Any type other than pharmacy yields ZERO_RESULTS here, whereas Google returns places of
        // the type asked for.
        String type = q.param("type");
        final double[] at = loc;
        // Radius acts as a hard cut-off for both searches here, and values above 50000 metres are
        // accepted. Google's Text Search treats location and radius only as a bias and can return
        // places outside them, and the public service caps radius at 50000 metres.
        final double max = radius != null ? radius : near ? 50000 : Double.MAX_VALUE;
        // A place is kept when any single query word, folded for case and accents, appears in its
        // name, vicinity or address, with the word pharmacie ignored. Google matches and ranks by
        // its own relevance.
        List<String> words = near ? List.of() : Arrays.stream(fold(query).split("[^\\p{L}\\p{N}]+"))
                .filter(w -> !w.isEmpty() && !w.equals("pharmacie")).toList();
        // Results are sorted by distance from location. Without a location every key is 0, so the
        // stable sort keeps seed order. Google ranks by prominence or relevance unless
        // rankby=distance is given.
        List<Place> found = s.places.stream()
                .filter(x -> type == null || type.equals("pharmacy"))
                .filter(x -> at == null || dist(at[0], at[1], x.lat, x.lng) <= max)
                .filter(x -> words.isEmpty() || words.stream().anyMatch(w -> fold(x.name + " " + x.vicinity + " " + x.formatted_address).contains(w)))
                .sorted(Comparator.comparingDouble(x -> at == null ? 0 : dist(at[0], at[1], x.lat, x.lng))).toList();
        // Every match comes back in one answer, with no next_page_token. Each result always
        // carries the types list pharmacy and business_status OPERATIONAL. Google returns at most
        // 20 results per page and reports each place's own types and status.
        return m("results", found.stream().map(x -> m("place_id", x.place_id, "name", x.name,
                        "geometry", m("location", m("lat", x.lat, "lng", x.lng)), "vicinity", x.vicinity, "formatted_address", x.formatted_address,
                        "opening_hours", m("open_now", x.open_now), "rating", x.rating, "user_ratings_total", x.user_ratings_total,
                        "types", List.of("pharmacy"), "business_status", "OPERATIONAL")).toList(),
                "status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    static Map<String, Object> placesError(String msg) { return m("results", List.of(), "status", "INVALID_REQUEST", "error_message", msg); }

    static String fold(String v) {
        return Normalizer.normalize(v == null ? "" : v, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** Haversine distance in metres. */
    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- request parsing

    record Part(String filename, byte[] data) { }

    /** One request: method, query parameters, JSON or multipart body, bearer token and path captures. */
    static class Req {
        final String method, auth;
        final Map<String, String> query = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        JsonObject json = new JsonObject();
        final List<String> args = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            auth = ex.getRequestHeaders().getFirst("Authorization");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) multipart(body, type);
            else if (body.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, UTF_8));
                    if (e.isJsonObject()) json = e.getAsJsonObject();
                } catch (Exception e) { throw new Err(400, "Requête JSON invalide."); }
            }
        }

        /** Minimal multipart/form-data parser: text parts go to json, file parts to parts. */
        private void multipart(byte[] body, String type) {
            String boundary = type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, ISO_8859_1);
            for (String chunk : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int end = chunk.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String head = chunk.substring(0, end), content = chunk.substring(end + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(head, "name"), file = attr(head, "filename");
                if (name == null) continue;
                byte[] data = content.getBytes(ISO_8859_1);
                parts.put(name, new Part(file, data));
                if (file == null) json.addProperty(name, new String(data, UTF_8));
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher mt = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return mt.find() ? mt.group(1) : null;
        }

        /** Matches method and a path pattern where "*" captures one segment. */
        boolean is(String m, String pattern, String path) {
            if (!method.equals(m)) return false;
            String[] a = pattern.split("/"), b = path.split("/");
            if (a.length != b.length) return false;
            List<String> got = new ArrayList<>();
            for (int i = 0; i < a.length; i++) {
                if (a[i].equals("*")) got.add(b[i]);
                else if (!a[i].equals(b[i])) return false;
            }
            args.clear();
            args.addAll(got);
            return true;
        }

        String arg(int i) { return args.get(i); }
        String param(String k) { return query.get(k); }
        int intParam(String k, int def) { try { return Integer.parseInt(query.get(k)); } catch (Exception e) { return def; } }
        String token() { return auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null; }

        String str(String k) {
            JsonElement e = json.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        Integer intField(String k) {
            try { return (int) Double.parseDouble(str(k)); } catch (Exception e) { return null; }
        }

        /** Path id; an id that is not a number matches nothing. */
        static int num(String v) { try { return Integer.parseInt(v); } catch (Exception e) { return -1; } }
    }
}
