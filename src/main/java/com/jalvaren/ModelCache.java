/*
 * Creates one ConfigModel the first time it is asked and keeps it in the inherited cache under the
 * class's simple name.
 */
package com.jalvaren;

public class ModelCache<T extends Event> extends BaseCache {
    public ConfigModel getModel() {
        String key = ConfigModel.class.getSimpleName();
        // The cast assumes that any entry under this key is a ConfigModel.
        ConfigModel model = (ConfigModel) cache.get(key);
        if (model == null) {
            model = new ConfigModel();
            cache.put(key, model);
        }
        return model;
    }
}
