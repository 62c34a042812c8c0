/** The job tests meet each screen as a user does: drawn natively (robolectric.properties gives a phone's size). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.example.webrtccloudgame.ui;

import org.robolectric.annotation.GraphicsMode;
