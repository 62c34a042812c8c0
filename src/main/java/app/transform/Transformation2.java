package app.transform;

import app.load.Options;

import app.engine.Resource;

public interface Transformation2 {

    /**
     * Maps a resource to a new one. Implementations may return the input itself.
     */
    Resource transform(Resource resource, Options options);
}
