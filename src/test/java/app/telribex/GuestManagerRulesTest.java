package app.telribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.LatencyResult;
import app.net.LatencyTestTask;
import app.node.NodeController;
import com.google.gson.Gson;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.NewguestListBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GuestManager's rules for the getuserguest data (guest_list, group_list, module_list). */
@RunWith(RobolectricTestRunner.class)
public class GuestManagerRulesTest {

  static final String FOUR_PHONES = "{'guest_list':["
      + "{'guestuuid':'a','groupid':'1','status':0,'port':'5000'},"
      + "{'guestuuid':'b','groupid':'2','status':3,'port':'5000'},"
      + "{'guestuuid':'c','groupid':'-1','status':0,'port':'5000'},"
      + "{'guestuuid':'d','groupid':'9','status':0,'port':'5000'}],"
      + "'group_list':[{'groupid':'1','groupname':'default','isdefault':'1','list':[]},"
      + "{'groupid':'2','groupname':'Work','isdefault':'0','list':[]}],"
      + "'module_list':[{'module':'std','allow_upgrade':['pro']}]}";

  /** The reply's data as Retrofit's Gson hands it on (LinkedTreeMap and ArrayList). */
  static Object data(String json) {
    return new Gson().fromJson(json.replace('\'', '"'), Object.class);
  }

  static List<String> uuids(List<GuestListBean> guests) {
    List<String> out = new ArrayList<>();
    for (GuestListBean g : guests) {
      out.add(g.getGuestuuid());
    }
    return out;
  }

  @Test
  public void phonesJoinTheirGroupsAndTheUngroupedOneIsKeptApart() {
    GuestManager.syncGuests(data(FOUR_PHONES));
    assertEquals(List.of("a", "b", "d"), uuids(GuestManager.guests));
    assertEquals("c", GuestManager.ungroupedGuest.getGuestuuid());
    NewguestListBean first = GuestManager.groups.get(0);
    NewguestListBean work = GuestManager.groups.get(1);
    assertEquals(List.of("a"), uuids(first.getList()));
    assertEquals(List.of("b"), uuids(work.getList()));
    assertEquals(3, GuestManager.guests.get(1).getStatus());
    assertEquals(1, GuestManager.modules.size());
    assertEquals(List.of("pro"), GuestManager.modules.get(0).getAllow_upgrade());
  }

  @Test
  public void anEmptyListClearsThePhonesAndDataThatIsNoMapChangesNothing() {
    GuestManager.syncGuests(data(FOUR_PHONES));
    GuestManager.syncGuests(data("{'guest_list':[],'group_list':[{'groupid':'1','groupname':'default','list':[]}],'module_list':[]}"));
    assertTrue(GuestManager.guests.isEmpty());
    assertEquals(1, GuestManager.groups.size());
    assertTrue(GuestManager.groups.get(0).getList().isEmpty());
    assertTrue(GuestManager.modules.isEmpty());

    GuestManager.syncGuests(data(FOUR_PHONES));
    GuestManager.syncGuests("not a map");
    assertEquals(List.of("a", "b", "d"), uuids(GuestManager.guests));
    assertEquals(2, GuestManager.groups.size());
  }

  @Test
  public void latencyTestStoresTheIndexOfTheFastestLineEvenWhenAnotherIsItsPrefix() {
    GuestManager.syncGuests(data("{'guest_list':[{'guestuuid':'a','groupid':'1','status':0,'port':'5000',"
        + "'wan_config':{'wan_port':'5000','wan_list':[{'wanIP':'10.0.0.1'},{'wanIP':'10.0.0.12'}]}}],"
        + "'group_list':[{'groupid':'1','groupname':'default','list':[]}],'module_list':[]}"));
    LatencyTestTask task = new LatencyTestTask(NodeController.getInstance());
    task.guest = GuestManager.guests.get(0);
    // What doInBackground measured: the second line answers faster.
    task.onPostExecute(List.of(new LatencyResult("10.0.0.1", 80), new LatencyResult("10.0.0.12", 20)));
    assertEquals(1, NodeController.wanIndex);
    NodeController.wanIndex = -1;
  }
}
