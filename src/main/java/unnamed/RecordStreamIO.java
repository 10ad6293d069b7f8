/*
 * Reads primitive values from the last record of an RMS record store, then closes the store. When
 * the mode marks it as open for output, the buffered bytes are written back on close. open loads
 * the record with the highest ID into a DataInputStream. readInt and readBoolean then pull values
 * in the order they were stored, counting bytes in readOffset. Errors are printed and turned into
 * false or -1 return values instead of being thrown.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStreamIO
{
    private RecordStore        store;
    private ByteArrayOutputStream buffer;
    private DataOutputStream output;
    private DataInputStream input;
    private int readOffset;
    /**
     * close writes back only for modes 1, 2 or 3; open sets 0, so a store opened here is closed
     * without writing.
     */
    private int mode;

    /**
     * The store must already exist, because it is opened with createIfNecessary false.
     * getNextRecordID minus one names the most recently added record; e.g. records 1 to 3 give
     * next ID 4, so record 3 is read. On failure, any store already opened is closed and false is
     * returned.
     */
    public final boolean open(String s, int mode)
    {
        try
        {
            this.mode = 0;
            this.store = RecordStore.openRecordStore(s, false);
            this.input = new DataInputStream(new ByteArrayInputStream(this.store.getRecord(this.store.getNextRecordID() - 1)));
            this.input.available();
            this.readOffset = 0;
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            if(this.store != null)
                close();
            return false;
        }
    }

    /**
     * Counts the 4 bytes of an int before reading. On failure it returns -1, which callers cannot
     * tell apart from a stored -1.
     */
    public final int readInt()
    {
        try
        {
            this.readOffset += 4;
            return this.input.readInt();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return -1;
    }

    /**
     * Counts one byte; returns false on failure.
     */
    public final boolean readBoolean()
    {
        try
        {
            this.readOffset++;
            return this.input.readBoolean();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return false;
    }

    /**
     * In a writing mode, an empty store gets a new record and otherwise the last record is
     * overwritten with the buffer. The store is then closed, and errors are only printed.
     */
    public final void close()
    {
        if(this.mode == 3 || this.mode == 2 || this.mode == 1)
            try
            {
                this.output.flush();
                if(store.getNumRecords() == 0)
                    store.addRecord(buffer.toByteArray(), 0, buffer.size());
                else
                    store.setRecord(store.getNextRecordID() - 1, buffer.toByteArray(), 0, buffer.size());
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        try
        {
            this.store.closeRecordStore();
            return;
        }
        catch(RecordStoreNotOpenException recordstorenotopenexception)
        {
            recordstorenotopenexception.printStackTrace();
            return;
        }
        catch(RecordStoreException recordstoreexception)
        {
            recordstoreexception.printStackTrace();
        }
    }

}
