/*
 * Sets up the database through DbManager, stores two channels parsed by Gson from a JSON string,
 * and reads them back through ChannelRepository's callback-based loaders. Each loader hands its
 * result to a ValueCallback, and await turns that into a return value by idling the main looper
 * until the callback fires or five seconds pass. Channel ch1 has one programme on another date
 * plus two for today; ch2 has one programme for today starting at 23:59:59. That lets the tests
 * check date filtering, the current and next programme, channel order, and the reserved state
 * after AlarmScheduler schedules a programme.
 */
package com.evdanor.ixdelin.repository.db;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.entity.ChannelBean;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.ProgramBean;
import com.google.gson.Gson;
import com.ixdelin.util.AlarmScheduler;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Channels with today's programmes, stored and read back as the live screens do. */
@RunWith(RobolectricTestRunner.class)
public class ChannelRepositoryTest {
    /**
     * The date is in the same yyyy-MM-dd form as the programmes' startdate, so the rows stored
     * with it match the loadPrograms queries for today.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private ChannelRepository repo;

    @Before
    public void storeChannels() {
        DbManager.init2(RuntimeEnvironment.getApplication(), true, true);
        repo = DbManager.getInstance().getCollectionRepository();
        // p1 starts at 000000 and lasts 86399 seconds, ending at 23:59:59. p2 starts there and
        // lasts 1 second, so p2 comes right after p1. p0's year-2000 date keeps it out of today's
        // list.
        String json = "[{\"ClassId\":\"c1\",\"ClassName\":\"央视\",\"ClassType\":1,\"ChannelList\":["
                + "{\"ChannelId\":\"ch1\",\"Number\":\"1\",\"Caption\":\"一套\",\"ChannelParmList\":[{\"playProgarmAll\":["
                + program("p0", "昨天", "000000", "2000-01-01", 60) + ","
                + program("p1", "全天", "000000", today, 86399) + ","
                + program("p2", "午夜", "235959", today, 1) + "]}]},"
                + "{\"ChannelId\":\"ch2\",\"Number\":\"2\",\"Caption\":\"二套\",\"ChannelParmList\":[{\"playProgarmAll\":["
                + program("p3", "午夜", "235959", today, 1) + "]}]}]}]";
        List<ChannelBean> channels = new Gson().fromJson(json, new TypeToken<List<ChannelBean>>() {}.getType());
        // Dropping and recreating the tables before saveAll means each test sees only these two
        // channels, whatever earlier tests stored.
        repo.dropTables();
        repo.createTables();
        repo.saveAll(channels);
    }

    private static String program(String code, String name, String start, String date, int duration) {
        return "{\"programcode\":\"" + code + "\",\"programname\":\"" + name + "\",\"starttime\":\"" + start
                + "\",\"startdate\":\"" + date + "\",\"duration\":" + duration + "}";
    }

    @Test
    public void storedChannelsAndTodaysProgrammesAreReadBack() {
        assertFalse(repo.isChannelTableEmpty());
        ChannellistBean first = await(repo::loadDefaultChannel);
        assertEquals("ch1", first.getChannelId());
        assertEquals("ch2", this.<ChannellistBean>await(cb -> repo.loadChannelByNumber("2", cb)).getChannelId());

        List<ProgramBean> programs = await(cb -> repo.loadPrograms(first.getId(), today, cb));
        // The count is two, not three, because p0 carries another date and is filtered out.
        assertEquals(2, programs.size());
        assertEquals("p1", programs.get(0).getProgramcode());
        assertEquals(2, programs.get(0).curState);   // playing now
        assertEquals(4, programs.get(1).curState);   // still to come: can be reserved

        ProgramBean current = await(cb -> repo.loadCurrentProgram(first.getId(), cb));
        assertEquals("全天", current.getProgramname());
        ProgramBean next = await(cb -> repo.loadNextProgram(first.getId(), today, current.getId(), cb));
        assertEquals("p2", next.getProgramcode());
    }

    @Test
    public void channelUpAndDownFollowTheListOrder() {
        assertEquals("ch2", this.<ChannellistBean>await(cb -> repo.loadNextChannel("ch1", cb)).getChannelId());
        assertEquals("ch1", this.<ChannellistBean>await(cb -> repo.loadPreviousChannel("ch2", cb)).getChannelId());
    }

    @Test
    public void aReservedProgrammeOfTodayIsListedAsReserved() {
        ChannellistBean second = await(cb -> repo.loadChannelByNumber("2", cb));
        ProgramBean midnight = this.<List<ProgramBean>>await(cb -> repo.loadPrograms(second.getId(), today, cb)).get(0);
        AlarmScheduler.getInstance().schedule(midnight);
        // The stored state may change only after scheduling completes, so the list is reloaded
        // until curState reads 3 or five seconds pass. The assertion then reports the last state
        // read.
        long end = System.currentTimeMillis() + 5000;
        int state;
        do {
            state = this.<List<ProgramBean>>await(cb -> repo.loadPrograms(second.getId(), today, cb)).get(0).curState;
        } while (state != 3 && System.currentTimeMillis() < end);
        assertEquals(3, state);   // reserved: OK on it cancels the reservation
    }

    /**
     * The callback wraps the value in a one-element array, so a null answer still counts as
     * arrived and is told apart from no answer. The main looper is idled between checks so
     * callbacks posted to it can run.
     */
    private <T> T await(Function<ValueCallback<T>, Object> call) {
        AtomicReference<Object[]> box = new AtomicReference<>();
        call.apply(value -> box.set(new Object[]{value}));
        long end = System.currentTimeMillis() + 5000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertNotNull("no answer from the repository", box.get());
        @SuppressWarnings("unchecked") T value = (T) box.get()[0];
        return value;
    }
}
