/*
 * Drives the darts tally window through a real JavaFX stage. The toolkit starts once per class,
 * each test gets a fresh stage built by s20a1041.start, and every scene access runs on the JavaFX
 * thread through onFx. Helpers find the fields, button, menu and labels by style class and layout
 * position. press turns a list of hit areas into per-area counts, types them into the fields and
 * fires the button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/* ダーツの集計プログラムのテスト: 本物のウィンドウを開き、シーンからノードを探して操作する */

public class s20a1041Test {
	private Stage stage;
	private Scene scene;

	/**
	 * Platform.startup may run only once per JVM, so it is called once per class, and the latch
	 * blocks until the toolkit reports it is ready.
	 */
	@BeforeClass
	public static void startToolkit() throws Exception {
		CountDownLatch started = new CountDownLatch(1);
		Platform.setImplicitExit(false);	// テストごとにウィンドウを閉じてもツールキットを残す
		Platform.startup(started::countDown);
		started.await();
	}

	/**
	 * Runs before each test on the JavaFX thread, so every test starts from a new window whose
	 * scene the helpers then search.
	 */
	@Before
	public void openWindow() throws Exception {
		onFx(() -> {
			stage = new Stage();
			new s20a1041().start(stage);
			scene = stage.getScene();
			return null;
		});
	}

	@After
	public void closeWindow() throws Exception {
		onFx(() -> {
			stage.close();
			return null;
		});
	}

	@Test
	public void startOpensTheWindowWithItsPartsAndIcons() throws Exception {
		onFx(() -> {
			Label resultHeading = (Label) grid(1).getChildren().get(0);
			assertEquals("ダーツマスター", stage.getTitle());
			assertEquals("設定", menu().getText());
			// The 21 fields match the 21 slots of press's counts array, with index 0 being BULL.
			assertEquals(21, fields().size());
			assertEquals("計算します", button().getText());
			assertEquals("BULL狙い精度", heading().getText());
			assertEquals("結果", resultHeading.getText());
			assertEquals("<<ここに表示されます>>", result().getText());
			assertIconLoaded(heading());
			assertIconLoaded(resultHeading);
			assertIconLoaded(button());
			return null;
		});
	}

	@Test
	public void menuSwitchesTheModeAndTheHeading() throws Exception {
		onFx(() -> {
			menuItem("コントロール").fire();
			assertEquals("コントロール", heading().getText());
			assertEquals("<<ここに表示されます>>", result().getText());
			// One throw in area 1 is reported as the upper-right quarter, so the mode change takes
			// effect at once.
			assertEquals("右上に集中しています", press(1));
			menuItem("BULL狙い精度").fire();
			assertEquals("BULL狙い精度", heading().getText());
			assertEquals("100.0%", press(0));
			return null;
		});
	}

	@Test
	public void bullModeShowsTheShareOfThrowsInBull() throws Exception {
		// Four throws with one in area 0 (BULL) give 1/4 = 25.0%.
		assertEquals("25.0%", onFx(() -> press(0, 20, 1, 5)));
	}

	@Test
	public void controlModeNamesTheQuarterTheThrowsGatherIn() throws Exception {
		onFx(() -> {
			menuItem("コントロール").fire();
			assertEquals("左下に集中しています", press(0, 0, 7, 7, 14, 16, 19, 19, 19));
			assertEquals("左上に集中しています", press(14, 9, 12));
			assertEquals("右上に集中しています", press(1, 18, 4));
			assertEquals("右下に集中しています", press(10, 15, 2));
			// 最多の区画が同数のときは最後の else (左下) になる
			assertEquals("左下に集中しています", press(1, 10));
			return null;
		});
	}

	@Test
	public void blankOrNonNumericFieldThrowsAndKeepsTheResult() throws Exception {
		onFx(() -> {
			assertEquals("25.0%", press(0, 20, 1, 5));
			// Both an empty and a non-numeric entry make the button throw NumberFormatException,
			// while the label keeps the previous result.
			for (String bad : new String[] {"", "abc"}) {
				fields().get(3).setText(bad);
				assertThrows(NumberFormatException.class, button()::fire);
				assertEquals("25.0%", result().getText());
			}
			// Valid input works again afterwards: one BULL in two throws gives 50.0%.
			assertEquals("50.0%", press(0, 3));
			return null;
		});
	}

	// 各エリアに命中した回数を入力して計算ボタンを押し、結果の文字列を返す (0 は BULL)
	private String press(int... areas) {
		// counts[i] is how many listed throws hit area i; for example, press(1, 10) sets fields 1
		// and 10 to 1 and every other field to 0.
		int[] counts = new int[21];
		for (int area : areas) {
			counts[area]++;
		}
		List<TextField> fields = fields();
		// Field i receives area i's count, so the order that lookupAll returns is taken as area
		// order.
		for (int i = 0; i < counts.length; i++) {
			fields.get(i).setText(String.valueOf(counts[i]));
		}
		button().fire();
		return result().getText();
	}

	private List<TextField> fields() {
		List<TextField> fields = new ArrayList<>();
		for (Node node : scene.getRoot().lookupAll(".text-field")) {
			fields.add((TextField) node);
		}
		return fields;
	}

	private Button button() {
		return (Button) scene.lookup(".button");
	}

	private Menu menu() {
		return ((MenuBar) scene.lookup(".menu-bar")).getMenus().get(0);
	}

	private MenuItem menuItem(String text) {
		for (MenuItem item : menu().getItems()) {
			if (item.getText().equals(text)) {
				return item;
			}
		}
		// Failing with the item's text makes a renamed menu entry show up directly in the test
		// report.
		throw new AssertionError("no menu item " + text);
	}

	private GridPane grid(int index) {
		List<GridPane> grids = new ArrayList<>();
		// Only GridPane children of the central VBox are counted, so index 0 is the heading grid
		// and index 1 the result grid, whatever else the VBox holds.
		for (Node node : ((VBox) ((BorderPane) scene.getRoot()).getCenter()).getChildren()) {
			if (node instanceof GridPane) {
				grids.add((GridPane) node);
			}
		}
		return grids.get(index);
	}

	private Label heading() {
		return (Label) grid(0).getChildren().get(0);
	}

	private Label result() {
		return (Label) grid(1).getChildren().get(1);
	}

	private static void assertIconLoaded(Labeled labeled) {
		// isError is false once the image has loaded without error; the cast fails if the graphic
		// is not an ImageView.
		assertFalse(((ImageView) labeled.getGraphic()).getImage().isError());
	}

	// JavaFX のスレッドで実行し、その例外をテストのスレッドへ投げ直す
	private static <T> T onFx(Callable<T> work) throws Exception {
		// The FutureTask is queued on the JavaFX thread, and get blocks the test thread until it
		// finishes.
		FutureTask<T> task = new FutureTask<>(work);
		Platform.runLater(task);
		try {
			return task.get();
		} catch (ExecutionException e) {
			// Unwrapping the cause lets assertion errors and exceptions such as
			// NumberFormatException reach JUnit as themselves rather than as ExecutionException.
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}
}
