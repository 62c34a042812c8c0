/*
 * Converts one Glide Resource into another using the load Options.
 */
package app.transform;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation2 {

    Resource transform(Resource resource, Options options);
}
