// Small replacement for xmltojsonlib's JsonToXml (served by no registry here): turns JSON text into
// an XML document. Objects become elements named by their keys, an array repeats its key's element
// once per value, and plain values become the element's text. Only the members Globals calls.
package fr.arnaudguyon.xmltojsonlib;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

public class JsonToXml {
    private final String xml;

    private JsonToXml(String xml) {
        this.xml = xml;
    }

    /**
     * The XML document.
     */
    @Override
    public String toString() {
        return xml;
    }

    public static class Builder {
        private final String json;

        public Builder(String json) {
            this.json = json;
        }

        public JsonToXml build() {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            JsonElement root = JsonParser.parseString(json);
            if (root.isJsonObject() && root.getAsJsonObject().size() == 1) {
                appendMembers(sb, root.getAsJsonObject());
            } else {
                appendElement(sb, "root", root);
            }
            return new JsonToXml(sb.toString());
        }

        private static void appendMembers(StringBuilder sb, JsonObject object) {
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    for (JsonElement item : entry.getValue().getAsJsonArray()) {
                        appendElement(sb, entry.getKey(), item);
                    }
                } else {
                    appendElement(sb, entry.getKey(), entry.getValue());
                }
            }
        }

        private static void appendElement(StringBuilder sb, String name, JsonElement value) {
            sb.append('<').append(name).append('>');
            if (value.isJsonObject()) {
                appendMembers(sb, value.getAsJsonObject());
            } else if (value.isJsonArray()) {
                for (JsonElement item : value.getAsJsonArray()) {
                    appendElement(sb, "item", item);
                }
            } else if (!value.isJsonNull()) {
                sb.append(value.getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
            }
            sb.append("</").append(name).append('>');
        }
    }
}
