// Stands in for Minecraft's RegistryEntryList, and its Named kind holding a tag's entries.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public interface class_6885<T> extends Iterable<class_6880<T>> {
    int method_40247();

    class class_6888<T> implements class_6885<T> {
        private final List<class_6880<T>> entries;

        public class_6888(List<class_6880<T>> entries) { this.entries = entries; }
        public int method_40247() { return entries.size(); }
        public Iterator<class_6880<T>> iterator() { return entries.iterator(); }
    }
}
