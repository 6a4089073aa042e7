// Part of the stand-in for the app's REST back end: the patient's home page (GET indexInfo, HomeEntity),
// computed from the patient's sport records (Reports), the prescription a doctor saved (Recipes), the last
// sport test (Motion) and the unread messages (MessageBox).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.TreeSet;

final class Home {

    private final Reports reports;
    private final Recipes recipes;
    private final MessageBox messages;
    private final Motion motion;

    Home(Reports reports, Recipes recipes, MessageBox messages, Motion motion) {
        this.reports = reports;
        this.recipes = recipes;
        this.messages = messages;
        this.motion = motion;
    }

    /**
     * Today's sessions and seconds, this week's (Monday to Sunday) sport days and its completion in
     * percent of the minutes the prescription plans for its current week, all days and hours so far,
     * the current week's program name, the unread message count, and the summary and page of the last sport
     * test (null before one).
     */
    JsonObject info(Users.User user, LocalDate today) {
        JsonObject all = new JsonObject();
        all.addProperty("pageLimit", Integer.MAX_VALUE / 2);
        String day = today.toString();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        int todayCount = 0;
        long todaySeconds = 0;
        long weekSeconds = 0;
        long totalSeconds = 0;
        TreeSet<String> days = new TreeSet<>();
        TreeSet<String> weekDays = new TreeSet<>();
        for (JsonElement e : reports.sportRecords(user.id, all).getAsJsonArray("entries")) {
            JsonObject record = e.getAsJsonObject();
            String date = record.get("createDateTime").getAsString().substring(0, 10);
            long seconds = record.get("sportTime").getAsLong();
            totalSeconds += seconds;
            days.add(date);
            if (date.equals(day)) {
                todayCount++;
                todaySeconds += seconds;
            }
            LocalDate d = LocalDate.parse(date);
            if (!d.isBefore(monday) && !d.isAfter(monday.plusDays(6))) {
                weekSeconds += seconds;
                weekDays.add(date);
            }
        }

        String sportName = "";
        int plannedMinutes = 0;
        JsonArray weeks = recipes.executeRates(user.id, today).getAsJsonArray("entries");
        if (!weeks.isEmpty()) {
            JsonObject week = weeks.get(weeks.size() - 1).getAsJsonObject();
            int number = week.get("weekNum").getAsInt();
            plannedMinutes = week.get("totalSportTime").getAsInt();
            for (JsonElement e : recipes.prescriptionPage(user.id).getAsJsonArray("entries")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("startWeek").getAsInt() <= number && number <= row.get("endWeek").getAsInt()) {
                    sportName = row.get("actionTemplateName").getAsString();
                }
            }
        }

        JsonObject out = new JsonObject();
        out.addProperty("sportName", sportName);
        out.addProperty("todaySportTask", todayCount);
        out.addProperty("todaySportTime", todaySeconds);
        out.addProperty("todaySportTimeStr", todaySeconds / 60 + "′" + todaySeconds % 60 + "″");
        out.addProperty("weekExecuteRate", plannedMinutes == 0 ? 0 : (int) Math.min(100, weekSeconds * 100 / (plannedMinutes * 60L)));
        out.addProperty("weekExecuteRateTotal", 100);
        out.addProperty("sportDaysCount", weekDays.size());
        out.addProperty("totalSportDays", days.size());
        out.addProperty("totalSportHours", BigDecimal.valueOf(totalSeconds).divide(BigDecimal.valueOf(3600), 2, RoundingMode.HALF_UP));
        JsonArray list = new JsonArray();
        weekDays.forEach(list::add);
        out.add("sportDaysList", list);
        out.addProperty("unreadMsgCount", messages.unread(user));
        out.add("reportDetail", motion.testSummary(user.id));
        out.addProperty("reportDetailUrl", user.testReportUrl);
        return out;
    }
}
