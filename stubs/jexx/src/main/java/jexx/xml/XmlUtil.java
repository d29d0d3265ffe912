/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.xml;

import java.io.StringReader;

import javax.xml.bind.JAXB;

public class XmlUtil {

    public static <T> T toBean(String xml, Class<T> clazz) {
        return JAXB.unmarshal(new StringReader(xml), clazz);
    }
}
