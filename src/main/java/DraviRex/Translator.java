/*
 * Turns message templates into chat text. When Russian is selected, a template that exactly
 * matches a known English string is replaced by its Russian counterpart, and any other string
 * passes through unchanged. The & color codes are then converted, and the placeholders are filled
 * with String.format. The language is static state that setLanguage sets once from config.
 */
package DraviRex;

import net.md_5.bungee.api.ChatColor;

public class Translator {

    enum Language {
        ENGLISH, RUSSIAN
    }
    /**
     * Stays null until setLanguage sets it, and any value other than RUSSIAN keeps messages in
     * English.
     */
    static Language lang;

    public static String translate(String str, Object... objects) {
        if (lang == Language.RUSSIAN) {
            if (str.equals("&cIncomplete command!")) str = "&cНеполная команда!";
            else if (str.equals("&cYou are not a player!")) str = "&cВы не являетесь игроком!";
            else if (str.equals("&cDraviRex arledy started!")) str = "&cDraviRex уже запущен!";
            else if (str.equals("&cYou can't play with yourself!")) str = "&cВы не можете играть сами с собой!";
            else if (str.equals("&cPlayer not found!")) str = "&cИгрок не найден!";
            else if (str.equals("&cWrong value!")) str = "&cНеправильное значение!";
            else if (str.equals("&cDraviRex has been stopped!")) str = "&cDraviRex остановлен!";
            else if (str.equals("&a%s wins!")) str = "&a%s победил!";
            else if (str.equals("&cDraviRex isn't started!")) str = "&cDraviRex не начат!";
            else if (str.equals("&6Swapping in %d!")) str = "&6Swapping через %d!";
            else if (str.equals("&aDraviRex started!")) str = "&aDraviRex запущен!";
            else if (str.equals("&cNo such command!")) str = "&cНет такой команды!";
        }
        // Colors are converted before formatting, so arguments are inserted as plain text: "&a%s
        // wins!" with a name gives green "<name> wins!".
        return String.format(ChatColor.translateAlternateColorCodes('&', str), objects);
    }

    public static void setLanguage(String language) {
        // Only "en" and "ru" are recognized, and any other code leaves lang unchanged.
        switch (language) {
            case "en": lang = Language.ENGLISH; break;
            case "ru": lang = Language.RUSSIAN; break;
        }
    }
}
