/*
 * Builds single printer commands as small byte arrays led by ESC (0x1B) or GS (0x1D), hands each
 * one to the shared USBPort, and also returns it to the caller. The port is given once to the
 * constructor and is used by every command method, so the effects of calls depend on their order.
 * A mode such as underline, emphasis or justification stays on for all later text until its off
 * method or initPrinter is sent. printLine and printText add plain ASCII text between those
 * commands, and print_sample shows a full receipt built this way.
 */
package com.dt.dtprint.utils;

import java.nio.charset.Charset;

public class PrintManager {
    /**
     * The port that receives every command; it is set only by the constructor and is called with
     * no null check, so a null port makes each public method throw NullPointerException.
     */
    private USBPort mPort = null;
    //constructor
    public PrintManager(USBPort port) {
        mPort = port;
    }

    //プリント行フィード
    public byte [] printLinefeed() {
        byte [] command = new byte [3];
        command[0] = 0x0A; command[1] = 0x0A;command[2] = 0x0A;
        mPort.AddData2Printer(command);
        return command;
    }
    //区切り、１ドットアンダーライン指定
    public byte[ ] underline1DotOn() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x2D;command[2] = 0x01;
        mPort.AddData2Printer(command);
        return command;
    }
    //区切り、２ドットアンダーライン指定
    public byte[ ] underline2DotOn() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x2D;command[2] = 0x02;
        mPort.AddData2Printer(command);
        return command;
    }
    //アンダーラインを切る
    public byte[ ] underlineOff() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x2D;command[2] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }
    //制御コマンドのリセット
    public byte[ ] initPrinter() {
        byte [] command = new byte [2];
        command[0] = 0x1B; command[1] = 0x40;
        mPort.AddData2Printer(command);
        return command;
    }
    //強調印刷を指定
    public byte[ ] emphasizedOn() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x45;command[2] = 0x0F;
        mPort.AddData2Printer(command);
        return command;
    }
    //強調印刷を取り消し
    public byte[ ] emphasizedOff() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x45;command[2] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }

    //２重打ちを指定する
    public byte[ ] doubleStrikeOn() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x47;command[2] = 0x0F;
        mPort.AddData2Printer(command);
        return command;
    }
    //２重打ちを取り消し
    public byte[ ] doubleStrikeOff() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x47;command[2] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }
    //フォントAの選択
    public byte[ ] selectFontA() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x4D;command[2] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }
    //フォントBの選択
    public byte[ ] selectFontB() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x4D;command[2] = 0x01;
        mPort.AddData2Printer(command);
        return command;
    }
    //フォントCの選択
    public byte[ ] selectFontC() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x4D;command[2] = 0x02;
        mPort.AddData2Printer(command);
        return command;
    }
    //縦横と２倍ONにする
    public byte[ ] doubleHeightWidthOn() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x21;command[2] = 0x38;
        mPort.AddData2Printer(command);
        return command;
    }
    //縦横と２倍OFFする
    public byte[ ] doubleHeightWidthOff() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x21;command[2] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }
    //縦と２倍ONにする
    public byte[ ] doubleHeightOn() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x21;command[2] = 0x10;
        mPort.AddData2Printer(command);
        return command;
    }
    //縦と２倍ONにＯＦＦする
    public byte[ ] doubleHeightOff() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x21;command[2] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }
    //左寄せ
    public byte[ ] justificationLeft() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x61;command[2] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }
    //中央揃え
    public byte [ ] justificationCenter() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x61;command[2] = 0x01;
        mPort.AddData2Printer(command);
        return command;
    }
    //右揃え
    public byte [ ] justificationRight() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x61;command[2] = 0x02;
        mPort.AddData2Printer(command);
        return command;
    }
    //印刷し、指定行数を送る
    public byte [ ] printAndFeedLines(byte bLines) {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x64;command[2] = bLines;
        mPort.AddData2Printer(command);
        return command;
    }
    //フイルドを印印刷し、逆引き
    public byte [ ] printAndReverseFeedLines(byte bLines) {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x65;command[2] = bLines;
        mPort.AddData2Printer(command);
        return command;
    }
    //引出しのキック
    public byte [ ] drawerKick() {
        byte [] command = new byte [5];
        command[0] = 0x1B; command[1] = 0x70;command[2] = 0x00;
        command[3] = 0x3C; command[4] = 0x78;
        mPort.AddData2Printer(command);
        return command;
    }
    //色１の選択
    public byte [] selectColor1() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x72; command[2] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }
    //色２の選択
    public byte [] selectColor2() {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x72; command[2] = 0x01;
        mPort.AddData2Printer(command);
        return command;
    }

    //選択された文字テーブル
    public byte [] selectCodeTab(byte codeTable) {
        byte [] command = new byte [3];
        command[0] = 0x1B; command[1] = 0x74; command[2] = codeTable;
        mPort.AddData2Printer(command);
        return command;
    }

    //ホワイト印刷を指定
    public byte [] whitePrintingOn() {
        byte [] command = new byte [3];
        // The printer reads only the lowest bit of the parameter; 1 turns reverse printing on.
        command[0] = 0x1D; command[1] = 0x42; command[2] = (byte)0x01;
        mPort.AddData2Printer(command);
        return command;
    }
    //ホワイト印刷をオフにする
    public byte [] whitePrintingOff() {
        byte [] command = new byte [3];
        command[0] = 0x1D; command[1] = 0x42; command[2] = (byte)0x00;
        mPort.AddData2Printer(command);
        return command;
    }
    //プリント用紙を切る
    public byte [] feedPaperCut() {
        byte [] command = new byte [4];
        command[0] = 0x1D; command[1] = 0x56; command[2] = 0x41; command[3] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }

    //プリント用紙を部分的に切る
    public byte [] feedPaperCutPartial() {
        byte [] command = new byte [4];
        command[0] = 0x1D; command[1] = 0x56; command[2] = 0x42; command[3] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }


    //バーコードの高さを設定、パラメーター、単位ドット
    public byte [] barcodeHeight(byte height) {
        byte [] command = new byte [3];
        command[0] = 0x1D; command[1] = 0x68; command[2] = height;
        mPort.AddData2Printer(command);
        return command;
    }

    //HRIフォントを設定、バーコード用（Human Readable Interpreter)
    //font-0:A font-1:B
    public byte [] selectFontHri(byte font) {
        byte [] command = new byte [3];
        command[0] = 0x1D; command[1] = 0x66; command[2] = font;
        mPort.AddData2Printer(command);
        return command;
    }

    //HRI 文章印字位置を設定、バーコード用
    public byte [] selectPositionHri(byte position) {
        byte [] command = new byte [3];
        command[0] = 0x1D; command[1] = 0x48; command[2] = position;
        mPort.AddData2Printer(command);
        return command;
    }

    //バーコードの印刷、typeにより分別（NUL終端）
    public byte [] printBarCode(byte type, String barCode) {

        int index = 0, i = 0;
        byte[] barCodeBytes = null;
        barCodeBytes = barCode.getBytes();
        byte [] command;
        command = new byte [barCodeBytes.length + 3+1];
        command[index++] = 0x1D; command[index++] = 0x6B;
        command[index++] = type;
        for(i = 0; i < barCodeBytes.length; i++) {
            command[index++] = barCodeBytes[i];
        }
        // After the loop, index points at the last slot, which takes the terminator.
        command[index] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }

    //HTブランクを設定する
    public byte [] setHTPosition(byte htpos) {
        byte [] command = new byte [4];
        command[0] = 0x1B; command[1] = 0x44; command[2] = htpos;
        command[3] = 0x00;
        mPort.AddData2Printer(command);
        return command;
    }

    /**
     * An empty string returns before the line feed, so printLine("") prints no blank line; call
     * printLinefeed for that.
     */
    public void printLine(String w) {
        if(w.isEmpty()) {
            return;
        }
        // Encoding as ASCII turns each character outside ASCII into '?'.
        mPort.AddData2Printer(w.getBytes(Charset.forName("ASCII")));
        printLinefeed();
    }
    /**
     * Adds no line feed, so text from several calls stays on one printed line until a feed command
     * is sent.
     */
    public void printText(String w) {
        if(w.isEmpty()) {
            return;
        }
        mPort.AddData2Printer(w.getBytes(Charset.forName("ASCII")));
    }

    public void print_sample1() {


    }
    /**
     * Resets the printer, prints the centered underlined title, turns underline off, sets left
     * alignment and the tab stop, then prints the labeled lines.
     */
    public void print_sample() {
        initPrinter();
        selectFontA();
        underline1DotOn();
        justificationCenter();
        printLine(" CUSTOMER RECEIPT ");
        underlineOff();
        justificationLeft();
        // Must come before the lines that contain '\t', or those tabs have no stop to move to.
        setHTPosition((byte) 35 );
        printLine("Order ID \t ORD19000759");
        printLine("Customer Name \t Lenovo");
        printLine("Passenger Name \t ORD19000759");
        printLine("Passenger Name \t Lenovo");
        underlineOff();
        printLinefeed();
        printLine("PickUp \t  City Centre Deira - 8th St - Dubai");
        printLine("DropOff \t Abu Dhabi Sheikh Zayed Mosque Tour From Dubai - Al ittihad Road - ???? ? - ???");
        printLine("Trip Start Time   \t  16:33");
        printLine("Trip End Time \t 16:47");
        printLine("Driver ID  \t 123");
        underlineOff();
        printLine("Total Amount:30.0");
    }
}
