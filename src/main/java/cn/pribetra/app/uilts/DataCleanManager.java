package cn.pribetra.app.uilts;

public class DataCleanManager {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * A byte count as text with two decimals in the largest unit that keeps it at 1 or more:
     * 1536 gives "1.50KB".
     */
    public static String getFormatSize(double size) {
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format("%.2f%s", size, UNITS[unit]);
    }
}
