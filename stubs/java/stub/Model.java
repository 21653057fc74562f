// Data classes of the backend stand-in: seed.json is read into them and some are written back as JSON (snake_case field names on purpose).
package stub;

import java.util.List;
import java.util.Map;

/** Transient fields are internal: read from seed.json, never written to the wire. */
final class Model {
    private Model() { }

    static class Seed {
        List<Specialty> specialties; List<Wilaya> wilayas; List<Commune> communes;
        Map<String, List<Schedule>> schedule_templates;
        List<Doctor> doctors; List<Pharmacy> pharmacies; List<Place> places; List<User> users;
        List<Appt> appointments; List<Review> reviews; Map<String, List<Integer>> favorites; List<Notif> notifications;
    }

    static class Specialty { int id; String slug, name, name_fr, name_en, name_ar; }
    static class Wilaya { String code, name, name_fr, name_en, name_ar; }
    static class Commune { String code, wilaya_code, name, name_fr, name_en, name_ar; }
    static class Schedule { int weekday; String day_name, opens_at, closes_at; int slot_minutes = 30; boolean is_closed; }
    static class Loc { double lat, lng; }

    static class Doctor {
        int id, specialty_id;
        String name, name_fr, name_en, name_ar, clinic_name, address, wilaya_code, commune_code, phone_public, profile_image, created_at;
        Loc location;
        transient String schedule;            // key into schedule_templates
        transient List<Schedule> schedules;   // own list, or the template's
    }

    static class Pharmacy {
        int id; String name, phone, phone_public, address, wilaya_code, commune_code;
        Double lat, lng; boolean is_on_duty, is_24h; String opens_at, closes_at;
        double rating_average; int rating_count; boolean is_active = true;
        Wilaya wilaya; Commune commune;       // filled at seed time
    }

    static class Place {
        String place_id, name, vicinity, formatted_address;
        double lat, lng, rating; boolean open_now; int user_ratings_total;
    }

    static class User {
        int id; String role, name, phone, email, locale, avatar_url; Boolean is_verified; String created_at;
        transient String password;
    }

    static class Appt {
        int id, user_id, doctor_id; String status, reason, notes, created_at;
        transient int day_offset; transient String time; // seed: days from today and "HH:mm"
        transient String start;                          // local yyyy-MM-dd'T'HH:mm:ss
    }

    static class Review {
        int doctor_id, stars; Integer user_id, appointment_id; String comment;
        Review() { }
        Review(int doctor_id, Integer user_id, Integer appointment_id, int stars, String comment) {
            this.doctor_id = doctor_id; this.user_id = user_id; this.appointment_id = appointment_id; this.stars = stars; this.comment = comment;
        }
    }

    static class Notif {
        String id, type, read_at, created_at; NotifData data;
        transient int user_id; transient long minutes_ago; transient boolean read; transient long t;
    }

    static class NotifData {
        String title, body; Integer appointment_id, doctor_id; String doctor_name;
        NotifData() { }
        NotifData(String title, String body, Integer appointment_id, Integer doctor_id, String doctor_name) {
            this.title = title; this.body = body; this.appointment_id = appointment_id; this.doctor_id = doctor_id; this.doctor_name = doctor_name;
        }
    }
}
