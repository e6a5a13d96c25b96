package channels;

import io.ktor.utils.io.ByteReadChannel;

public final class ChannelHandle {
    private final ByteReadChannel channel;

    public ChannelHandle(ByteReadChannel channel) { this.channel = channel; }

    // Gives up the channel: nothing more is read from it
    public void release() { channel.cancel(null); }
}
