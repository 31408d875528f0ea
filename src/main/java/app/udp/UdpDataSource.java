/*
 * Reads a UDP stream as an ExoPlayer data source. open binds a socket to the host and port in the
 * URI, joining the group when the address is multicast. read then hands out each received datagram
 * across as many calls as the caller needs. close releases the socket and resets the read state so
 * the instance can be opened again. A single buffer holds the current datagram, and
 * packetRemaining counts its unread bytes.
 */
package app.udp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.UdpDataSource.UdpDataSourceException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

/**
 * A UDP data source implementation.
 */
public final class UdpDataSource extends BaseDataSource {

  public static final int DEFAULT_MAX_PACKET_SIZE = 2000;

  public final int socketTimeoutMillis;
  public final byte[] packetBuffer;
  /**
   * Backed by packetBuffer, so each receive overwrites the previous datagram in place;
   * DatagramSocket truncates a datagram longer than 2000 bytes to that size.
   */
  public final DatagramPacket packet;

  public Uri uri;
  public DatagramSocket socket;
  public MulticastSocket multicastSocket;
  public InetAddress address;
  public InetSocketAddress socketAddress;
  public boolean opened;

  public int packetRemaining;

  public UdpDataSource() {
    super(/* isNetwork= */ true);
    // Eight seconds; a receive that waits longer throws SocketTimeoutException, which read wraps
    // in UdpDataSourceException.
    this.socketTimeoutMillis = 8 * 1000;
    this.packetBuffer = new byte[DEFAULT_MAX_PACKET_SIZE];
    this.packet = new DatagramPacket(packetBuffer, 0, DEFAULT_MAX_PACKET_SIZE);
  }

  @Override
  public long open(DataSpec dataSpec) throws UdpDataSourceException {
    uri = dataSpec.uri;
    String host = uri.getHost();
    int port = uri.getPort();
    transferInitializing(dataSpec);
    try {
      address = InetAddress.getByName(host);
      socketAddress = new InetSocketAddress(address, port);
      // The socket is bound to the URI's own address, so the source listens on that address and
      // port rather than connecting to a remote peer.
      if (address.isMulticastAddress()) {
        multicastSocket = new MulticastSocket(socketAddress);
        multicastSocket.joinGroup(address);
        socket = multicastSocket;
      } else {
        socket = new DatagramSocket(socketAddress);
      }
    } catch (IOException e) {
      throw new UdpDataSourceException(e);
    }

    try {
      socket.setSoTimeout(socketTimeoutMillis);
    } catch (SocketException e) {
      throw new UdpDataSourceException(e);
    }

    opened = true;
    transferStarted(dataSpec);
    // A stream has no known length, so C.LENGTH_UNSET is returned.
    return C.LENGTH_UNSET;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws UdpDataSourceException {

    if (readLength == 0) {
      return 0;
    }

    // A new datagram is fetched only when the last one is used up, and its whole length is
    // reported to the transfer listeners at once.
    if (packetRemaining == 0) {
      // We've read all of the data from the current packet. Get another.
      try {
        socket.receive(packet);
      } catch (IOException e) {
        throw new UdpDataSourceException(e);
      }
      packetRemaining = packet.getLength();
      bytesTransferred(packetRemaining);
    }

    // Example: a 1316-byte datagram read with readLength 1000 returns 1000 and leaves 316. The
    // next call copies from offset 1316 - 316 = 1000 and returns 316.
    int packetOffset = packet.getLength() - packetRemaining;
    int bytesToRead = Math.min(packetRemaining, readLength);
    System.arraycopy(packetBuffer, packetOffset, buffer, offset, bytesToRead);
    packetRemaining -= bytesToRead;
    return bytesToRead;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() {
    uri = null;
    if (multicastSocket != null) {
      try {
        multicastSocket.leaveGroup(address);
      } catch (IOException ignore) {
        // Do nothing.
      }
      multicastSocket = null;
    }
    if (socket != null) {
      socket.close();
      socket = null;
    }
    address = null;
    socketAddress = null;
    // Resetting this makes the first read after a reopen fetch a fresh datagram.
    packetRemaining = 0;
    // transferEnded is reported only if open completed, so a close after a failed open sends no
    // end event.
    if (opened) {
      opened = false;
      transferEnded();
    }
  }
}
