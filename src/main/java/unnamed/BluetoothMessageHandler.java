/*
 * Turns Bluetooth service messages into fragment updates: what 1 is a connection state change, 4
 * the peer's device name, 2 a chunk of received bytes, 3 a finished write and 5 a toast resource
 * id. Received bytes are decoded incrementally into messageData until a closing </ShareMath> tag
 * arrives. That document is then parsed as XML, restored as a session, saved and made current. Any
 * exception while handling counts as a lost connection.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import de.brilefen.mathematics.R;

public final class BluetoothMessageHandler extends Handler
{
	/**
	 * Decoded text not yet closed by </ShareMath>; replaced by a new builder on each state change
	 * and after each extracted document.
	 */
	public StringBuilder messageData = new StringBuilder();
	
	/**
	 * Malformed or unmappable bytes become replacement characters instead of throwing.
	 */
	private final CharsetDecoder decoder = Charset.defaultCharset().newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
	/**
	 * Bytes of a character split across reads, kept for the next chunk.
	 */
	private byte[] pendingBytes = new byte[0];
	
	/**
	 * Decodes pendingBytes followed by the first count bytes of buf; with endOfInput false a split
	 * character stays unread and is saved back into pendingBytes. For example, in UTF-8 a two-byte
	 * character whose first byte ends one read leaves one pending byte, which the next call
	 * completes.
	 */
	private String decodeBytes(byte[] buf, int count)
	{
		ByteBuffer in = ByteBuffer.allocate(pendingBytes.length + count);
		in.put(pendingBytes).put(buf, 0, count);
		in.flip();
		// Sized as input length times maxCharsPerByte, rounded up, plus one, so a single decode
		// call has room for all output.
		CharBuffer out = CharBuffer.allocate((int) Math.ceil(in.remaining() * decoder.maxCharsPerByte()) + 1);
		decoder.decode(in, out, false);
		pendingBytes = new byte[in.remaining()];
		in.get(pendingBytes);
		out.flip();
		return out.toString();
	}
	
	@Override
	public void handleMessage(Message message)
	{
		synchronized(messageData)
		{
			
		try
		{
		switch (message.what)
		{
		case 1: // connection state changed
			 // Dropping partial text, pending bytes and decoder state keeps data from one
			 // connection out of the next.
			 messageData = new StringBuilder();
			 pendingBytes = new byte[0];
			 decoder.reset();
			
			switch (message.arg1)
			{
			case 3: // connected
				BluetoothShareFragment.showMessage(BluetoothShareFragment.getInstance(), (CharSequence) BluetoothShareFragment.getInstance().getActivity().getString(R.string.ctd_to, BluetoothShareFragment.getLastText(BluetoothShareFragment.getInstance())));
				break;
				
			case 2: // connecting
				BluetoothShareFragment.showStatus(BluetoothShareFragment.getInstance(), R.string.title_connecting);
				break;
				
			case 1: // listening
			case 0: // none
				BluetoothShareFragment.showStatus(BluetoothShareFragment.getInstance(), R.string.title_not_connected);
				BluetoothShareFragment.refreshDeviceInfo(BluetoothShareFragment.getInstance());
				break;
			}
			
			break;

		case 4: // device name
			BluetoothShareFragment.setLastText(BluetoothShareFragment.getInstance(), message.getData().getString("device_name"));
			
    		if (BluetoothShareFragment.getInstance().getActivity() != null)
    		{
    			// The string's placeholder is filled with the connected device's name.
    			Toast.makeText(BluetoothShareFragment.getInstance().getActivity(), BluetoothShareFragment.getInstance().getActivity().getResources().getString(R.string.ctd_to, BluetoothShareFragment.getLastText(BluetoothShareFragment.getInstance())), Toast.LENGTH_SHORT).show();
    			BluetoothShareFragment.refreshDeviceInfo(BluetoothShareFragment.getInstance());
    		}
			break;

		case 2: // data read
			byte[] readBuf = (byte[]) message.obj;
			String readMessage = decodeBytes(readBuf, message.arg1);
			messageData.append(readMessage);
			
			if (messageData.toString().contains("</ShareMath>"))
			{
				// 12 is the closing tag's length, so the document ends right after it: a tag found
				// at 40 gives n = 52, and the text after it seeds the next document. Only one
				// document is extracted per read message.
				int n = messageData.toString().indexOf("</ShareMath>") + 12;
				
				String messageString = messageData.toString().substring(0, n);
				String remainder = messageData.toString().substring(messageString.length(), messageData.toString().length());
				
				messageData = new StringBuilder();
				
				if (remainder.length() > 0)
					messageData.append(remainder);
							
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				
				try
				{
					// received data must not declare a DOCTYPE, so no external entities are resolved
					factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				}
				catch(ParserConfigurationException ignored)
				{
					// parser does not support the feature
				}
				
				DocumentBuilder docBuilder = factory.newDocumentBuilder();
				Document doc = docBuilder.parse(new InputSource(new StringReader(messageString)));
				doc.getDocumentElement().normalize();
				// Items are restored under the sender's name, the workspace is saved, and only
				// then are they made current.
				SavedItems items = BluetoothShareFragment.parseShare(doc);
				BluetoothShareFragment.restoreSession(items, BluetoothShareFragment.getLastText(BluetoothShareFragment.getInstance()), false);
				MathWorkspace.getInstance().saveToFile(BluetoothShareFragment.getHostActivity(BluetoothShareFragment.getInstance()));
				SavedItems.setCurrent(items, BluetoothShareFragment.getLastText(BluetoothShareFragment.getInstance()));
			}
			
			break;
			
		case 3: // data written
			break;
		
    	case 5: // toast
    		if (BluetoothShareFragment.getInstance().getActivity() != null)
    		{
    			Toast.makeText(BluetoothShareFragment.getInstance().getActivity(), BluetoothShareFragment.getInstance().getActivity().getResources().getString(message.getData().getInt("toast")), Toast.LENGTH_SHORT).show();
    			BluetoothShareFragment.refreshDeviceInfo(BluetoothShareFragment.getInstance());
    		}
    		break;
		}
		}
		catch(Exception e)
		{
			// Failures, including malformed XML, are reported as a lost connection when a
			// controller exists.
			if (BluetoothShareFragment.getController(BluetoothShareFragment.getInstance()) != null)
				BluetoothShareFragment.getInstance().connection.connectionLost();
		}
		}
	}
}
