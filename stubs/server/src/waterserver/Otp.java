// Stand-in replacement server for the department's backend (tests and local runs only): one-time passwords; stdout stands in for the SMS.
package waterserver;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Otp {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> byRoleAndMobile = new ConcurrentHashMap<>();
    private static final Map<String, String> byMobile = new ConcurrentHashMap<>();

    private Otp() {
    }

    /** Makes a fresh 4-digit OTP for that number and role, "sends" it (prints it) and returns it. */
    public static String send(String role, String mobile) {
        String otp = String.valueOf(1000 + RANDOM.nextInt(9000));
        byRoleAndMobile.put(role + "|" + mobile, otp);
        byMobile.put(mobile, otp);
        System.out.println("[sms] OTP for " + mobile + " (" + role + "): " + otp);
        return otp;
    }

    /** True only for the latest OTP sent to that number for that role. */
    public static boolean check(String role, String mobile, String otp) {
        return otp != null && otp.equals(byRoleAndMobile.get(role + "|" + mobile));
    }

    /** The last OTP sent to that number (any role), or null: for tests. */
    public static String latest(String mobile) {
        return byMobile.get(mobile);
    }
}
