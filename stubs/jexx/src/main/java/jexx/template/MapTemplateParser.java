/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.template;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用 map 中的值替换模板中的 ${key}
 */
public class MapTemplateParser {

    private static final Pattern KEY = Pattern.compile("(\\\\)?\\$\\{([^}]*)}");

    private boolean resolveEscapes = true;

    private boolean replaceMissingKey = true;

    public void setResolveEscapes(boolean resolveEscapes) {
        this.resolveEscapes = resolveEscapes;
    }

    public void setReplaceMissingKey(boolean replaceMissingKey) {
        this.replaceMissingKey = replaceMissingKey;
    }

    public ContextTemplateParser of(Map<String, ?> map) {
        return template -> {
            Matcher matcher = KEY.matcher(template);
            StringBuffer out = new StringBuffer();
            while (matcher.find()) {
                String key = matcher.group(2);
                boolean escaped = matcher.group(1) != null;
                String replacement;
                if (escaped && resolveEscapes) {
                    replacement = "${" + key + "}";
                } else if (map.containsKey(key)) {
                    replacement = (escaped ? "\\" : "") + map.get(key);
                } else {
                    replacement = replaceMissingKey ? "" : matcher.group();
                }
                matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
            }
            matcher.appendTail(out);
            return out.toString();
        };
    }
}
