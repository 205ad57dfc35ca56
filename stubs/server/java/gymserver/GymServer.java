/*
 * A stand-in for the gym's server, not the real one: a small HTTP server that answers the seven
 * site/... endpoints of the app's IWebServices from the data in a seed file (stubs/server/seed.json),
 * kept in memory. It exists so that the app can be run and tested here without the real server.
 */
package gymserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Listens on 127.0.0.1. The seed holds "gyms", each with its hour facilities, occupations,
 * exercise categories (with their exercises), health questions and "users"; a user holds its
 * login (username, password), is_trainer, trainer_id (for a trainer's member), name, email,
 * branch, profile, answers (question id to answer), workout and measurements. Every call reads
 * and changes that state; {@link #reset()} loads the seed again.
 */
public final class GymServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private static final List<String> ENDPOINTS = Arrays.asList("appLogin", "scheduleWorkout",
            "UserMeasurement", "submitprofile", "submitUserAnswers", "gcmRegistration", "getWorkout");

    /** Measurement keys of the login response, which the app uploads under the same names. */
    private static final String[] MEASUREMENT_KEYS = {"neck", "shoulder", "chest", "upper_abdomen",
            "lower_abdomen", "waist", "biceps_left", "biceps_right", "forearm_left", "forearm_right",
            "wrist_left", "wrist_right", "hips", "thigh_left", "thigh_right", "calf_left", "calf_right",
            "ankle_left", "ankle_right", "height", "weight", "BMI"};

    private final String seedPath;
    private final HttpServer http;
    private JsonObject data;
    /** user id to the token of its latest login */
    private final Map<String, String> tokens = new HashMap<>();

    /** Starts on the port (0: a free one) with the default seed. */
    public GymServer(int port) throws IOException {
        this(port, DEFAULT_SEED);
    }

    public GymServer(int port, String seedPath) throws IOException {
        this.seedPath = seedPath;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/site/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for Retrofit, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Loads the seed again and forgets every login. */
    public synchronized void reset() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + seedPath, e);
        }
        tokens.clear();
    }

    /** A copy of what the server holds for a user (profile, answers, workout, gcm_reg_id...), or null. */
    public synchronized JsonObject user(String username) {
        for (JsonElement g : data.getAsJsonArray("gyms")) {
            for (JsonElement u : g.getAsJsonObject().getAsJsonArray("users")) {
                if (username.equals(str(u.getAsJsonObject(), "username"))) return u.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/site/".length());
        int code = 200;
        JsonObject reply;
        try {
            if (!ENDPOINTS.contains(name)) {
                code = 404;
                reply = fail("No such endpoint: site/" + name);
            } else if (!"POST".equals(ex.getRequestMethod())) {
                code = 405;
                reply = fail("POST only");
            } else {
                byte[] body = ex.getRequestBody().readAllBytes();
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                synchronized (this) {
                    reply = answer(name, request);
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            reply = fail("Bad request: " + e);
        }
        System.err.println("[GymServer] site/" + name + " -> " + code + " status " + str(reply, "status"));
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String name, JsonObject req) {
        if (name.equals("appLogin")) return login(req);
        if (name.equals("gcmRegistration")) return registerDevice(req);
        // the caller is trainer_id when it sends one, else user_id
        String callerId = str(req, req.has("trainer_id") ? "trainer_id" : "user_id");
        JsonObject caller = userById(callerId);
        if (caller == null || str(req, "token_id") == null || !str(req, "token_id").equals(tokens.get(callerId))) {
            return fail("Your session has expired, please log in again");
        }
        switch (name) {
            case "scheduleWorkout": return scheduleWorkout(caller, req);
            case "getWorkout": {
                JsonObject r = ok("Workout loaded");
                r.add("workout", workoutOf(caller));
                return r;
            }
            case "UserMeasurement": return addMeasurement(caller, req);
            case "submitprofile": return submitProfile(caller, req);
            default: return submitAnswers(caller, req);
        }
    }

    private JsonObject login(JsonObject req) {
        JsonObject user = null;
        for (JsonElement g : data.getAsJsonArray("gyms")) {
            for (JsonElement u : g.getAsJsonObject().getAsJsonArray("users")) {
                JsonObject o = u.getAsJsonObject();
                if (str(o, "username").equals(str(req, "username")) && str(o, "password").equals(str(req, "password"))) user = o;
            }
        }
        if (user == null) return fail("Invalid username or password");
        JsonObject gym = gymOf(user);
        String token = UUID.randomUUID().toString();
        tokens.put(str(user, "userid"), token);
        boolean trainer = "1".equals(str(user, "is_trainer"));

        JsonObject current = new JsonObject();
        for (String k : new String[]{"userid", "username", "email", "name", "branch_id", "branch_name"}) {
            current.addProperty(k, str(user, k));
        }
        current.addProperty("gym_id", str(gym, "id"));
        current.addProperty("gym_name", str(gym, "name"));
        current.addProperty("token_id", token);

        JsonArray members = new JsonArray();
        if (trainer) {
            for (JsonElement u : gym.getAsJsonArray("users")) {
                JsonObject m = u.getAsJsonObject();
                if (str(user, "userid").equals(str(m, "trainer_id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userid", str(m, "userid"));
                    o.addProperty("username", str(m, "username"));
                    o.add("workout", workoutOf(m));
                    o.add("measurements", m.getAsJsonArray("measurements").deepCopy());
                    members.add(o);
                }
            }
        }
        JsonArray unanswered = new JsonArray();
        for (JsonElement q : gym.getAsJsonArray("health_questions_list")) {
            if (!user.getAsJsonObject("answers").has(str(q.getAsJsonObject(), "id"))) unanswered.add(q.deepCopy());
        }

        JsonObject r = ok("Login successful");
        r.addProperty("is_trainer", trainer ? "1" : "0");
        r.add("user", current);
        r.add("users_list", members);
        r.add("health_questions_list", unanswered);
        r.add("hour_facility_list", gym.get("hour_facility_list").deepCopy());
        r.add("occupations", gym.get("occupations").deepCopy());
        r.add("exercise_category_list", gym.get("exercise_category_list").deepCopy());
        r.add("workout", workoutOf(user));
        r.add("measurements", user.getAsJsonArray("measurements").deepCopy());
        r.add("profile", user.get("profile").deepCopy());
        return r;
    }

    /** data: [{user_id, workout: [{week_day, exercise: [...]}]}]; only the trainer's own members. */
    private JsonObject scheduleWorkout(JsonObject trainer, JsonObject req) {
        if (!"1".equals(str(trainer, "is_trainer"))) return fail("Only a trainer can schedule workouts");
        JsonArray stored = new JsonArray();
        for (JsonElement e : req.getAsJsonArray("data")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject member = userById(str(entry, "user_id"));
            if (member != null && str(trainer, "userid").equals(str(member, "trainer_id"))) {
                member.add("workout", entry.getAsJsonArray("workout").deepCopy());
                stored.add(str(member, "userid"));
            }
        }
        JsonObject r = ok("Workout saved for " + stored.size() + " member(s)");
        r.add("sync_users", stored);
        return r;
    }

    /** Appends a measurement of user_id (the caller or one of the caller's members), dated now. */
    private JsonObject addMeasurement(JsonObject caller, JsonObject req) {
        JsonObject user = userById(str(req, "user_id"));
        if (user == null || !(user == caller || str(caller, "userid").equals(str(user, "trainer_id")))) {
            return fail("This member is not yours");
        }
        JsonObject m = new JsonObject();
        m.addProperty("userid", str(user, "userid"));
        m.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        for (String k : MEASUREMENT_KEYS) {
            String v = str(req, k);
            if (v != null) m.addProperty(k, v);
        }
        user.getAsJsonArray("measurements").add(m);
        return ok("Measurement saved");
    }

    /** Takes the sent keys of "profile" into the stored profile (name and email also into the user). */
    private JsonObject submitProfile(JsonObject user, JsonObject req) {
        JsonObject sent = req.getAsJsonObject("profile");
        if (sent == null) return fail("No profile sent");
        if (!user.has("profile")) user.add("profile", new JsonObject());
        JsonObject profile = user.getAsJsonObject("profile");
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            profile.add(e.getKey(), e.getValue().deepCopy());
            if (e.getKey().equals("name") || e.getKey().equals("email")) user.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonObject r = ok("Profile saved");
        r.add("profile", profile.deepCopy());
        return r;
    }

    /** health_questionnaire: [{id, answer, description}]; answered questions leave the login's list. */
    private JsonObject submitAnswers(JsonObject user, JsonObject req) {
        JsonObject answers = user.getAsJsonObject("answers");
        for (JsonElement e : req.getAsJsonArray("health_questionnaire")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject stored = new JsonObject();
            stored.add("answer", a.get("answer"));
            stored.addProperty("description", str(a, "description") == null ? "" : str(a, "description"));
            answers.add(str(a, "id"), stored);
        }
        return ok("Thank you, your answers are saved");
    }

    /** Keeps the user's gcm_reg_id and device_id; an empty gcm_reg_id (logout) clears them. */
    private JsonObject registerDevice(JsonObject req) {
        JsonObject user = userById(str(req, "user_id"));
        if (user == null) return fail("Unknown user");
        String regId = str(req, "gcm_reg_id");
        if (regId == null || regId.isEmpty()) {
            user.remove("gcm_reg_id");
            user.remove("device_id");
            return ok("Device unregistered");
        }
        user.addProperty("gcm_reg_id", regId);
        user.addProperty("device_id", str(req, "device_id"));
        return ok("Device registered");
    }

    /** The user's workout days, each exercise with its exerciseName and videolink from the gym's list. */
    private JsonArray workoutOf(JsonObject user) {
        JsonArray days = user.getAsJsonArray("workout").deepCopy();
        JsonArray categories = gymOf(user).getAsJsonArray("exercise_category_list");
        for (JsonElement d : days) {
            for (JsonElement x : d.getAsJsonObject().getAsJsonArray("exercise")) {
                JsonObject w = x.getAsJsonObject();
                for (JsonElement c : categories) {
                    for (JsonElement e : c.getAsJsonObject().getAsJsonArray("exercise_list")) {
                        if (str(e.getAsJsonObject(), "id").equals(str(w, "exercise_id"))) {
                            w.addProperty("exerciseName", str(e.getAsJsonObject(), "name"));
                            w.add("videolink", e.getAsJsonObject().get("video_link").deepCopy());
                        }
                    }
                }
            }
        }
        return days;
    }

    private JsonObject userById(String userid) {
        for (JsonElement g : data.getAsJsonArray("gyms")) {
            for (JsonElement u : g.getAsJsonObject().getAsJsonArray("users")) {
                if (str(u.getAsJsonObject(), "userid").equals(userid)) return u.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject gymOf(JsonObject user) {
        for (JsonElement g : data.getAsJsonArray("gyms")) {
            for (JsonElement u : g.getAsJsonObject().getAsJsonArray("users")) {
                if (u == user) return g.getAsJsonObject();
            }
        }
        throw new IllegalStateException("user without a gym");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject ok(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "1");
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = ok(message);
        r.addProperty("status", "0");
        return r;
    }

    /** Standalone: java -cp ... gymserver.GymServer PORT [SEED] */
    public static void main(String[] args) throws IOException {
        GymServer server = new GymServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099,
                args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("GymServer (stand-in) at " + server.baseUrl());
    }
}
