/*
 * Builds a JavaFX window for tallying dart throws. It has one text field per board area (BULL and
 * the numbers 1 to 20), where the user types how many darts landed there, and a button that turns
 * those counts into one result line. A settings menu with two radio items switches a shared
 * boolean between a BULL hit-rate calculation and a calculation that reports which of four board
 * regions got the most hits. start creates every control, wires the two inner handler classes and
 * shows the stage; after that, all work runs in those handlers on the JavaFX thread. The menu
 * handler writes the mode flag and the heading text, and the button handler reads the flag each
 * time it runs, so switching modes only affects the next press of the button.
 */
import javafx.application.Application;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

/* ダーツの集計プログラム */

public class s20a1041 extends Application{
	private Label source;				// 入力欄の見出し
	private Label target;				// 結果の見出し
	/**
	 * Each atN label names the area whose count is typed into in_valueN, using the same index with
	 * 0 for BULL, and both sit on grid row N+1.
	 */
	private Label at0;	// 		各エリアの名前
	private Label at1;
	private Label at2;
	private Label at3;
	private Label at4;
	private Label at5;
	private Label at6;
	private Label at7;
	private Label at8;
	private Label at9;
	private Label at10;
	private Label at11;
	private Label at12;
	private Label at13;
	private Label at14;
	private Label at15;
	private Label at16;
	private Label at17;
	private Label at18;
	private Label at19;
	private Label at20;
	/**
	 * These fields hold hit counts as typed; they are read only when the button is pressed, and
	 * each must then parse as a double.
	 */
	private TextField in_value0;		// 入力値
	private TextField in_value1;
	private TextField in_value2;
	private TextField in_value3;
	private TextField in_value4;
	private TextField in_value5;
	private TextField in_value6;
	private TextField in_value7;
	private TextField in_value8;
	private TextField in_value9;
	private TextField in_value10;
	private TextField in_value11;
	private TextField in_value12;
	private TextField in_value13;
	private TextField in_value14;
	private TextField in_value15;
	private TextField in_value16;
	private TextField in_value17;
	private TextField in_value18;
	private TextField in_value19;
	private TextField in_value20;
	
	/**
	 * The button handler writes this result line, and it keeps its last text until the next
	 * calculation completes.
	 */
	private Label out_value;			// 出力値
	
	
	/**
	 * ButtonEventHandler reads this on each press to pick the calculation; only start and
	 * MenuEventHandler write it.
	 */
	private boolean bullMode;	// モード(true: BULL狙い精度、false: コントロール)
	
	@Override
	public void start(Stage stage) throws Exception {
		// This starts true to match bullItem being selected at startup. Change both together.
		bullMode = true;
		
		// This label also serves as the mode heading, since MenuEventHandler rewrites its text to
		// the selected mode's name.
		source = new Label("BULL狙い精度");
		at0 = new Label("BULL");
		at1 = new Label("1/1D/1T");
		at2 = new Label("2/2D/2T");
		at3 = new Label("3/3D/3T");
		at4 = new Label("4/4D/4T");
		at5 = new Label("5/5D/5T");
		at6 = new Label("6/6D/6T");
		at7 = new Label("7/7D/7T");
		at8 = new Label("8/8D/8T");
		at9 = new Label("9/9D/9T");
		at10 = new Label("10/10D/10T");
		at11 = new Label("11/11D/11T");
		at12 = new Label("12/12D/12T");
		at13 = new Label("13/13D/13T");
		at14 = new Label("14/14D/14T");
		at15 = new Label("15/15D/15T");
		at16 = new Label("16/16D/16T");
		at17 = new Label("17/17D/17T");
		at18 = new Label("18/18D/18T");
		at19 = new Label("19/19D/19T");
		at20 = new Label("20/20D/20T");
		target = new Label("結果");
		in_value0 = new TextField();
		in_value1 = new TextField();
		in_value2 = new TextField();
		in_value3 = new TextField();
		in_value4 = new TextField();
		in_value5 = new TextField();
		in_value6 = new TextField();
		in_value7 = new TextField();
		in_value8 = new TextField();
		in_value9 = new TextField();
		in_value10 = new TextField();
		in_value11 = new TextField();
		in_value12 = new TextField();
		in_value13 = new TextField();
		in_value14 = new TextField();
		in_value15 = new TextField();
		in_value16 = new TextField();
		in_value17 = new TextField();
		in_value18 = new TextField();
		in_value19 = new TextField();
		in_value20 = new TextField();
		// The placeholder text stays until the first press of the button that completes a
		// calculation.
		out_value = new Label("<<ここに表示されます>>");
		
		// ラベルの文字色を白にする
		source.setTextFill(Color.WHITE);
		at0.setTextFill(Color.WHITE);
		at1.setTextFill(Color.WHITE);
		at2.setTextFill(Color.WHITE);
		at3.setTextFill(Color.WHITE);
		at4.setTextFill(Color.WHITE);
		at5.setTextFill(Color.WHITE);
		at6.setTextFill(Color.WHITE);
		at7.setTextFill(Color.WHITE);
		at8.setTextFill(Color.WHITE);
		at9.setTextFill(Color.WHITE);
		at10.setTextFill(Color.WHITE);
		at11.setTextFill(Color.WHITE);
		at12.setTextFill(Color.WHITE);
		at13.setTextFill(Color.WHITE);
		at14.setTextFill(Color.WHITE);
		at15.setTextFill(Color.WHITE);
		at16.setTextFill(Color.WHITE);
		at17.setTextFill(Color.WHITE);
		at18.setTextFill(Color.WHITE);
		at19.setTextFill(Color.WHITE);
		at20.setTextFill(Color.WHITE);
		// The unit labels are locals because nothing reads them after layout; they fill column 2
		// beside each field.
		Label i0 = new Label("回");
		Label i1 = new Label("回");
		Label i2 = new Label("回");
		Label i3 = new Label("回");
		Label i4 = new Label("回");
		Label i5 = new Label("回");
		Label i6 = new Label("回");
		Label i7 = new Label("回");
		Label i8 = new Label("回");
		Label i9 = new Label("回");
		Label i10 = new Label("回");
		Label i11 = new Label("回");
		Label i12 = new Label("回");
		Label i13 = new Label("回");
		Label i14 = new Label("回");
		Label i15 = new Label("回");
		Label i16 = new Label("回");
		Label i17 = new Label("回");
		Label i18 = new Label("回");
		Label i19 = new Label("回");
		Label i20 = new Label("回");
		i0.setTextFill(Color.WHITE);
		i1.setTextFill(Color.WHITE);
		i2.setTextFill(Color.WHITE);
		i3.setTextFill(Color.WHITE);
		i4.setTextFill(Color.WHITE);
		i5.setTextFill(Color.WHITE);
		i6.setTextFill(Color.WHITE);
		i7.setTextFill(Color.WHITE);
		i8.setTextFill(Color.WHITE);
		i9.setTextFill(Color.WHITE);
		i10.setTextFill(Color.WHITE);
		i11.setTextFill(Color.WHITE);
		i12.setTextFill(Color.WHITE);
		i13.setTextFill(Color.WHITE);
		i14.setTextFill(Color.WHITE);
		i15.setTextFill(Color.WHITE);
		i16.setTextFill(Color.WHITE);
		i17.setTextFill(Color.WHITE);
		i18.setTextFill(Color.WHITE);
		i19.setTextFill(Color.WHITE);
		i20.setTextFill(Color.WHITE);
		out_value.setTextFill(Color.WHITE);
		target.setTextFill(Color.WHITE);
		
		
		
		Button button = new Button("計算します");
		
		// アイコン
		source.setGraphic(new ImageView("darts.png"));
		target.setGraphic(new ImageView("darts.png"));
		// The images are loaded by the names darts.png and calculator.png, and both headings share
		// the dart icon.
		button.setGraphic(new ImageView("calculator.png"));
		
		// メニューバーの作成
		MenuBar mbar = new MenuBar();
		// The yellow fill keeps the menu bar visible against the black scene fill set further
		// down.
		mbar.setBackground(new Background(new BackgroundFill(Color.YELLOW, null, null)));

		
		// 設定メニューの作成
		Menu menu = new Menu("設定");

	
		// ラジオメニュー項目の作成
		RadioMenuItem bullItem = new RadioMenuItem("BULL狙い精度");
		RadioMenuItem controlItem = new RadioMenuItem("コントロール");
		
		// RadioMenuItem用のID指定
		bullItem.setId("BULL");
		// MenuEventHandler compares against these ids, so renaming one means changing that
		// comparison too.
		controlItem.setId("CL");
		
		// トグルグループの作成
		ToggleGroup tg = new ToggleGroup();
		
		// トグルグループへ登録
		bullItem.setToggleGroup(tg);
		// Sharing one ToggleGroup means selecting either item clears the other, so the menu acts
		// as a two-way switch.
		controlItem.setToggleGroup(tg);
		
		//初期値の設定
		bullItem.setSelected(true);		// BULL狙い精度モードを選択
		
		// 設定メニューへの登録
		mbar.getMenus().add(menu);

		// ラジオメニューの登録
		ObservableList<MenuItem> menuItems = menu.getItems();
		menuItems.add(bullItem);
		// The menu handler casts every action target from this menu to RadioMenuItem, so this list
		// must hold only radio items.
		menuItems.add(controlItem);
		
		
		// ラジオメニューのイベント・ハンドラの登録
		menu.addEventHandler(ActionEvent.ANY, new MenuEventHandler());
		
		// ボタンのイベント・ハンドラの登録
		button.addEventHandler(ActionEvent.ANY, new ButtonEventHandler());		
		
		// pane is the input table: column 0 holds the area names, column 1 the count fields and
		// column 2 the unit labels, with row 0 for the mode heading and rows 1 to 21 for BULL
		// through 20. spane puts the result heading and result text side by side.
		GridPane pane = new GridPane();					//パネルを作成する
		GridPane spane = new GridPane();
		
		// パネルにコンポーネントを登録する
		pane.add(source, 0, 0);
		pane.add(at0, 0, 1);
		pane.add(at1, 0, 2);
		pane.add(at2, 0, 3);
		pane.add(at3, 0, 4);
		pane.add(at4, 0, 5);
		pane.add(at5, 0, 6);
		pane.add(at6, 0, 7);
		pane.add(at7, 0, 8);
		pane.add(at8, 0, 9);
		pane.add(at9, 0, 10);
		pane.add(at10, 0, 11);
		pane.add(at11, 0, 12);
		pane.add(at12, 0, 13);
		pane.add(at13, 0, 14);
		pane.add(at14, 0, 15);
		pane.add(at15, 0, 16);
		pane.add(at16, 0, 17);
		pane.add(at17, 0, 18);
		pane.add(at18, 0, 19);
		pane.add(at19, 0, 20);
		pane.add(at20, 0, 21);

		
		pane.add(in_value0, 1, 1);
		pane.add(in_value1, 1, 2);
		pane.add(in_value2, 1, 3);
		pane.add(in_value3, 1, 4);
		pane.add(in_value4, 1, 5);
		pane.add(in_value5, 1, 6);
		pane.add(in_value6, 1, 7);
		pane.add(in_value7, 1, 8);
		pane.add(in_value8, 1, 9);
		pane.add(in_value9, 1, 10);
		pane.add(in_value10, 1, 11);
		pane.add(in_value11, 1, 12);
		pane.add(in_value12, 1, 13);
		pane.add(in_value13, 1, 14);
		pane.add(in_value14, 1, 15);
		pane.add(in_value15, 1, 16);
		pane.add(in_value16, 1, 17);
		pane.add(in_value17, 1, 18);
		pane.add(in_value18, 1, 19);
		pane.add(in_value19, 1, 20);
		pane.add(in_value20, 1, 21);
		
		pane.add(i0, 2, 1);
		pane.add(i1, 2, 2);
		pane.add(i2, 2, 3);
		pane.add(i3, 2, 4);
		pane.add(i4, 2, 5);
		pane.add(i5, 2, 6);
		pane.add(i6, 2, 7);
		pane.add(i7, 2, 8);
		pane.add(i8, 2, 9);
		pane.add(i9, 2, 10);
		pane.add(i10, 2, 11);
		pane.add(i11, 2, 12);
		pane.add(i12, 2, 13);
		pane.add(i13, 2, 14);
		pane.add(i14, 2, 15);
		pane.add(i15, 2, 16);
		pane.add(i16, 2, 17);
		pane.add(i17, 2, 18);
		pane.add(i18, 2, 19);
		pane.add(i19, 2, 20);
		pane.add(i20, 2, 21);
		
		spane.add(target, 0, 0);
		spane.add(out_value, 1, 0);

		
		// The vertical order is the input table, then the button, then the result row.
		VBox vbox = new VBox();
		ObservableList<Node> vboxItems = vbox.getChildren();
		vboxItems.add(pane);
		vboxItems.add(button);
		vboxItems.add(spane);

		
		BorderPane root = new BorderPane();
		root.setTop(mbar);
		root.setCenter(vbox);
		// With no root background, the black scene fill shows behind the layout, which is why
		// every label gets white text.
		root.setBackground(null);
		
		pane.setHgap(10);				// パネル間隔(水平)
		spane.setHgap(10);
		vbox.setPadding(new Insets(10));	// 間隔
		vbox.setSpacing(10);
		
		Scene scene = new Scene(root);
		scene.setFill(Color.BLACK);
		
		stage.setScene(scene);
		stage.setTitle("ダーツマスター");
		stage.show();
	}
	
	//ラジオメニュー・イベント・ハンドラ
	private class MenuEventHandler implements EventHandler<ActionEvent> {

		@Override
		public void handle(ActionEvent e) {
			// Because the handler sits on the menu, actions fired by either radio item reach it
			// with that item as the target; the cast holds because the menu contains only
			// RadioMenuItem entries.
			RadioMenuItem rmItem = (RadioMenuItem)e.getTarget();
			String id = rmItem.getId();		// RadioMenuItem用のID取得
			
			// Any id other than "BULL" selects control mode. The string must match the id set on
			// bullItem.
			if(id.equals("BULL")) {
				bullMode = true;	// BULL狙い精度モード
				// The heading text follows the mode, so the input table shows which calculation
				// the button will run.
				source.setText("BULL狙い精度");
			} else {
				bullMode = false;	// コントロールモード
				source.setText("コントロール");
			}
		}		
	}
	
	// ボタンイベント・ハンドラ
	private class ButtonEventHandler implements EventHandler<ActionEvent> {
		/**
		 * Parses all 21 fields first, then branches on bullMode. Every field must hold text that
		 * Double.parseDouble accepts, even in control mode where the BULL count is unused. An
		 * empty or non-numeric field makes it throw NumberFormatException before out_value is
		 * touched, so the previous result stays on screen.
		 */
		@Override
		public void handle(ActionEvent e) {
			
			// 入力→計算→出力
			double in_value0num = Double.parseDouble(in_value0.getText());
			double in_value1num = Double.parseDouble(in_value1.getText());	
			double in_value2num = Double.parseDouble(in_value2.getText());
			double in_value3num = Double.parseDouble(in_value3.getText());
			double in_value4num = Double.parseDouble(in_value4.getText());
			double in_value5num = Double.parseDouble(in_value5.getText());
			double in_value6num = Double.parseDouble(in_value6.getText());
			double in_value7num = Double.parseDouble(in_value7.getText());
			double in_value8num = Double.parseDouble(in_value8.getText());
			double in_value9num = Double.parseDouble(in_value9.getText());
			double in_value10num = Double.parseDouble(in_value10.getText());
			double in_value11num = Double.parseDouble(in_value11.getText());
			double in_value12num = Double.parseDouble(in_value12.getText());
			double in_value13num = Double.parseDouble(in_value13.getText());
			double in_value14num = Double.parseDouble(in_value14.getText());
			double in_value15num = Double.parseDouble(in_value15.getText());
			double in_value16num = Double.parseDouble(in_value16.getText());
			double in_value17num = Double.parseDouble(in_value17.getText());
			double in_value18num = Double.parseDouble(in_value18.getText());
			double in_value19num = Double.parseDouble(in_value19.getText());
			double in_value20num = Double.parseDouble(in_value20.getText());
			

			// BULL mode divides the BULL count by the total of all 21 counts, BULL included.
			if(bullMode) {
				// BULLへの命中率(%)
				double sekichuu = (in_value0num / (in_value0num + in_value1num + in_value2num + in_value3num + 
						in_value4num + in_value5num + in_value6num + in_value7num + in_value8num + in_value9num + 
						in_value10num + in_value11num + in_value12num + in_value13num + in_value14num + in_value15num + 
						in_value16num + in_value17num + in_value18num + in_value19num + in_value20num)) * 100;
				// 合計が0回のときは0/0でNaNになるので0%とする
				if(Double.isNaN(sekichuu)) {
					// For example, BULL 0 with every other field 0 gives 0/0, so the result shows
					// 0.0%.
					sekichuu = 0;
				}
				
				// The double is joined to the text unrounded: BULL 1 out of a total of 3 gives
				// 33.33333333333333%, and BULL 5 out of 20 gives 25.0%.
				out_value.setText(sekichuu + "%");	// 出力
			} else {
				// ボードの4区画ごとの合計回数
				double Right_A = in_value20num + in_value1num + in_value18num + in_value4num + in_value13num + in_value6num;
				double Right_B = in_value6num + in_value10num + in_value15num + in_value2num + in_value17num + in_value3num;
				double Left_A = in_value11num + in_value14num + in_value9num + in_value12num + in_value5num + in_value20num;
				double Left_B = in_value3num + in_value19num + in_value7num + in_value16num + in_value8num + in_value11num;
				String result;
				
				// Each branch needs a strict win over the other three sums, so any tie for the top
				// leaves every earlier test false.
				if(Right_A > Right_B && Right_A > Left_A && Right_A > Left_B) {
					result = "右上に集中しています";
				} else if(Right_B > Right_A && Right_B > Left_A && Right_B > Left_B) {
					result = "右下に集中しています";
				} else if(Left_A > Right_B && Left_A > Right_A && Left_A > Left_B) {
					result = "左上に集中しています";
				} else {
					// This branch is reached for a lower-left maximum and for every tie at the
					// top, including all fields at 0. For example, Right_A 5, Right_B 5 and the
					// others 2 gives the lower-left message.
					result = "左下に集中しています";
				}
				
				out_value.setText(result);
				// 出力
			}
	

		}
		
	}
	
	/**
	 * launch creates an instance of this class and calls start on the JavaFX application thread.
	 */
	public static void main(String[] args){
		launch(args);
	}

}
