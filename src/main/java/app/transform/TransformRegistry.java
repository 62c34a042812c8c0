/*
 * Looks up registered encoders and conversion targets by class in a list of entries; for encoders,
 * the first match in list order wins. Both lookups lock on the registry.
 */
package app.transform;

import com.bumptech.glide.load.ResourceEncoder;

import app.registry.RegistryEntry;

import java.util.ArrayList;

public final class TransformRegistry {
    public final ArrayList entries = new ArrayList();

    public TransformRegistry(int i) {
        switch (i) {
            case 1:
            default:
                return;
            case 2:
                return;
            case 3:
                return;
        }
    }

    /**
     * Returns the value of the first entry whose entryClass is cls or a supertype of it, or null
     * when none matches.
     */
    public synchronized ResourceEncoder findTransform(Class cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            RegistryEntry entry = (RegistryEntry) this.entries.get(i);
            if (entry.entryClass.isAssignableFrom(cls)) {
                return entry.value;
            }
        }
        return null;
    }

    /**
     * Returns [targetCls] when cls is already a targetCls. Otherwise targetCls is added once for
     * each entry that accepts cls and produces a targetCls subtype, so two matches add it twice
     * and no match gives an empty list.
     */
    public synchronized ArrayList findAll(Class cls, Class targetCls) {
        ArrayList arrayList;
        int i = 0;
        arrayList = new ArrayList();
        if (targetCls.isAssignableFrom(cls)) {
            arrayList.add(targetCls);
        } else {
            ArrayList registered = this.entries;
            int size = registered.size();
            while (i < size) {
                PayConstants payConstants = (PayConstants) registered.get(i);
                if (payConstants.sourceClass.isAssignableFrom(cls) && targetCls.isAssignableFrom(payConstants.targetClass)) {
                    arrayList.add(targetCls);
                }
                i++;
            }
        }
        return arrayList;
    }
}
