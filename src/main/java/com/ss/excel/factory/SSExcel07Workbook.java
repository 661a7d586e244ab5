/*
 * Wraps an Apache POI XSSFWorkbook (xlsx) with helpers to open a workbook by path, work with
 * sheets, styles and fonts, save it to a file, and append timing records. Workbooks opened by path
 * take the single permit of a per-instance semaphore in the constructor. saveToFile gives the
 * permit back in its finally block, and saveTestRecord refuses to run while no permit is free. A
 * read-state flag is set to 1 once the workbook is loaded or created, and saving requires it.
 * After saveToFile or close, workBook is null, so the sheet, style and font methods must not be
 * called on that instance again.
 */
package com.ss.excel.factory;

import com.sollabex.logsutility.utility.LogsUtility;
import com.sollabex.logsutility.utility.LogsUtilityFactory;
import com.ss.excel.exception.SSException;
import com.ss.excel.factory.cell.SSExcel07Cell;
import com.ss.excel.factory.cell.SSExcel07CellStyle;
import com.ss.excel.factory.font.SSExcelFont;
import com.ss.excel.factory.sheet.SSExcel07Sheet;
import com.ss.excel.util.excel.ExcelCellUtil;
import com.ss.file.FilePathCheck;
import com.ss.file.ReadFile;
import com.ss.file.SuperDelete;
import com.ss.time.CountRunDays;
import com.ss.time.FunTakeTime;
import com.ss.time.TimeUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.poi.POIXMLException;
import org.apache.poi.openxml4j.exceptions.NotOfficeXmlFileException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Holds one POI workbook at a time, plus the path, timings and save gating for it.
 */
public class SSExcel07Workbook implements Closeable{
	
	LogsUtility log = LogsUtilityFactory.getLogsUtilitySlf4j(SSExcel07Workbook.class);

	/**
	 * 07版的excel类对象
	 */
	private XSSFWorkbook workBook;
	
	/**
	 * excel源数据文件路径
	 */
	private String excelPath;
	
    /**
     * 文件Excel打开后的耗时
     *该操作耗费较大资源，长时间的IO读取
     */
    private long openTakeTime;
    
    /**
     * 文件Excel保存后的耗时
     */
    private long saveTakeTime;
    
    /**
     * 文件保存完成之前，禁止 record，防止record异常
     */
	private final Semaphore lock = new Semaphore(1);
	
	/**
	 * 读取状态
	 *<p>0 : 未读取完成，不可保存
	 *<p>1 : 读取完成，可以保存
	 */
	private final AtomicInteger execelReadState = new AtomicInteger(0);
    
    /**
     * 生成一个新的工作簿
     */
    public SSExcel07Workbook() {
        // The workbook exists in memory at once, so the state is marked as readable and savable
        // right away.
        this.workBook = new XSSFWorkbook();
        execelReadState.set(1);
    }

    /**
     * excelPath stays null here, so delete() throws and saving needs an explicit path through
     * saveToFile(String).
     */
    public SSExcel07Workbook(XSSFWorkbook workBook) {
        this.workBook = workBook;
        execelReadState.set(1);
    }

    /**
     * This is not opened by path, so the constructor never takes the semaphore permit, and
     * excelPath stays null.
     */
    public SSExcel07Workbook(InputStream xlsxFile) throws IOException {
        this.workBook = new XSSFWorkbook(xlsxFile);
        execelReadState.set(1);
    }

    public XSSFWorkbook getXSSFWorkBook() {
        return workBook;
    }
    
    public String getExcelPath(){
		return excelPath;
	}
    
    /**
     * @return 返回Excel 打开的耗时
     */
    public long getOpenTakeTime() {
		return openTakeTime;
	}
    
    /**
     * @return 返回Excel 保存（写入）的耗时
     */
    public long getSaveTakeTime() {
		return saveTakeTime;
	}
    
    /**
     * 打开工作簿并记录路径
     * <p>如果 excel 不存在且允许自动创建，创建临时的工作簿，
     * 之后可调用{@link #saveToFile()}保存到该路径
     */
    private SSExcel07Workbook(String xlsxPath, boolean isAutoCreateExcel) {
		//保存excel未完成，锁住其它线程
		lock.acquireUninterruptibly();
		//读取excel时记录工作簿路径
		log.info("***** Excel    Is   Opening: 【" + new File(xlsxPath).getAbsolutePath() +"】 *****");
		// The permit taken at the start of this constructor is released only in the finally block of
		// saveToFile, from whichever thread saves, so a workbook opened by path counts as unsaved
		// until saved, and saveTestRecord refuses to run meanwhile.
		this.excelPath = xlsxPath;
		//记录打开耗时
		FunTakeTime openTime = new FunTakeTime();
		// Only an existing file is read. Otherwise isAutoCreateExcel chooses between a blank
		// in-memory workbook and an exception.
		boolean excelIsExist = FilePathCheck.fileIsExistAndCreate(xlsxPath, false);
		if(excelIsExist) {
			FileInputStream inputStream = null;
			BufferedInputStream bufferedInputStream = null;
			try {
				File fileXlsxPath = new File(xlsxPath);
				//读取excel
				inputStream = new FileInputStream(fileXlsxPath);
				bufferedInputStream = new BufferedInputStream(inputStream);
				// The whole file is parsed into memory here. openTakeTime is recorded only when
				// parsing succeeds, so a failed open leaves it at 0.
				this.workBook = new XSSFWorkbook(bufferedInputStream);
				//打开excel成功，获取打开耗时
				this.openTakeTime = openTime.getTime();
				log.info("***** Excel Success Open To: 【" + new File(xlsxPath).getAbsolutePath() + "】"+ 
						" , Open Takes Time: 【" + CountRunDays.timeConsumeMsNumberToDayHourMinutesSecondStr(openTakeTime) + "】 *****");
				//打开完成后，设置可以保存
				execelReadState.set(1);
			} catch (NotOfficeXmlFileException e) {
				// POI raises this for files that are not OOXML packages, such as the older binary
				// .xls format, so it is reported as a version mismatch.
				throw new SSException("excel type is not 2007 version!");
			} catch (POIXMLException e) {
				// Only this exact POI message is mapped to the version error; any other
				// POIXMLException keeps its own message in the SSException.
				if(e.getMessage().equals("org.apache.poi.openxml4j.exceptions.InvalidFormatException: Package should contain a content type part [M1.13]")) {
					throw new SSException("excel type is not 2007 version!");
				}else {
					throw new SSException("POIXML read thread error："+e.getMessage());
				}
			} catch (IOException e) {
				throw new SSException("excel file stream error："+e.getMessage());
			} finally {
				// Both streams are closed only when the FileInputStream was actually created; if
				// opening the file failed, neither exists.
				try {
					if(inputStream != null) {
						inputStream.close();
						bufferedInputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
		}else if (isAutoCreateExcel) {
			//如果没有excel 存在，创建临时的工作簿
			log.info("***** Excel Not Exist But Create Temp Workbook Success ! *****");
			// Nothing is written to disk yet; the file at xlsxPath appears only after
			// saveToFile().
			this.workBook = new XSSFWorkbook();
			//临时创建的excel可以直接保存
			execelReadState.set(1);
		}else {
			throw new SSException("SSExcel07Workbook path not exist : "+xlsxPath+" , if you want auto create please use SSExcel07Factory.openOrCreate()!");
		}
    }
    
    /**
	 * 打开excel
	 * <p>如果文件不存在则抛出异常
	 */
	public  SSExcel07Workbook open(String excelPath) {
		// Called on any instance, this returns a separate workbook with its own semaphore and
		// state; the receiver itself is not changed.
		return new SSExcel07Workbook(excelPath, false);
	}
	
	/**
	 * 打开或创建
	 * <p>如果文件不存在，自动创建
	 */
	public  SSExcel07Workbook openOrCreate(String excelPath) {
		return new SSExcel07Workbook(excelPath, true);
	}
	
	/**
	 * 删除excel
	 */
	public  boolean delete() {
		// The path is null for workbooks built by the public constructors, so the message then
		// reads "null".
		if(excelPath==null) {
			throw new SSException("delete excel file not exist : "+excelPath);
		}
		// The outcome is only logged, then returned, so callers must check the boolean themselves.
		boolean deleteFile = SuperDelete.deleteFiles(excelPath);
		if(deleteFile) {
			//删除成功
			log.info("***** Excel Success Delete : "+excelPath+" ! *****");
		}else {
			log.error("***** Excel Failed  Delete: "+excelPath+" ! *****");
		}
		return deleteFile;
	}
    
    @Override
    public void close() {
        // Clearing the field makes a second close a no-op. close does not release the semaphore,
        // so a workbook opened by path and closed without saving keeps saveTestRecord blocked.
        if (workBook != null){
            try {
                workBook.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            workBook = null;
        }
    }



    /**
     * 保存excel文件到 打开getExcelPath 路径
     *<p>保存后excel将被关闭
     */
    public void saveToFile() {
    	// Works only when excelPath was set, that is, for workbooks opened by path.
    	this.saveToFile(excelPath);
	}


    /**
     * 保存工作簿到指定路径
     *<p> 要保存的路径
     *<p>保存完成后执行 xlsx.close（）方法
     */
    public void saveToFile(String filePath) {
    	// Every constructor sets the state to 1 once its workbook is read or created.
    	int readState = execelReadState.get();
    	if(readState == 0) {
    		//未读取
    		throw new SSException("excel file not save , read thread not complete!");
    	}
        // A saved or closed workbook has no workBook left, so a second save throws here before the
        // file is opened.
        if (workBook == null) {
            throw new SSException("excel file not exist : " + filePath);
        }
        //获取父文件路径并判断是否存在
        File file = new File(filePath);
        // A bare name such as "out.xlsx" has no parent, so it is written relative to the working
        // directory and no folders are made.
        File parentDir = file.getParentFile();
        if(parentDir!=null && !parentDir.exists()) {
        	//不存在则创建
        	parentDir.mkdirs();
        }
        log.info("***** Excel    Is   Saving : 【" + file.getAbsolutePath() + "】 *****"); 
        //计算保存耗时
        FunTakeTime saveTime = new FunTakeTime();
			// FileOutputStream truncates any existing file at filePath before writing. An
			// IOException here is logged and raised as SSException, and saveTakeTime keeps its
			// earlier value.
			try (FileOutputStream outputStream = new FileOutputStream(filePath);
					BufferedOutputStream bStream = new BufferedOutputStream(outputStream)) {
				// saveTakeTime is read inside the try, before try-with-resources flushes and
				// closes the buffered stream, so the final flush is not counted.
				workBook.write(bStream);
				this.saveTakeTime = saveTime.getTime();
				log.info("***** Excel Success Save To: 【" + file.getAbsolutePath() + "】"+ 
						" , Save Takes Time: 【" + CountRunDays.timeConsumeMsNumberToDayHourMinutesSecondStr(saveTakeTime) + "】 *****");
			} catch (IOException e) { 
				log.error("***** Excel Save Error: " + e.getMessage(),e);
				throw new SSException("excel file save error："+e.getMessage());
			} finally {
				//无论保存是否成功都关闭excel
				try {
					// After this close the workbook must not be saved again, so the field is cleared.
					workBook.close();
				} catch (IOException e) {
					log.error("***** Excel Close Error: " + e.getMessage(),e);
				}
				// Every save that gets past the two checks ends here, whether or not the write
				// succeeded. The permit is released even when this instance never took one.
				workBook = null;
				//保存完成解除锁
				 lock.release();
			}
    }
    
    /**
     * 删除工作簿中的某一页
     *sheetIndex sheet索引
     */
    public void removeSheet(int sheetIndex){
        // POI shifts later sheets down one index, so indexes cached before this call can point to
        // the wrong sheet.
        workBook.removeSheetAt(sheetIndex);
    }

    /**
     *@param sheetNum 要复制的sheet索引
     */
    public void cloneSheet(int sheetNum) {
        // POI appends the copy as the last sheet with a name it generates; setSheetName can rename
        // it by its new index.
        this.workBook.cloneSheet(sheetNum);

    }

    public void setSheetName(int sheetNum,String name) {
        this.workBook.setSheetName(sheetNum, name);

    }
    
    /**
     * 删除工作簿中的某一页
     */
    public void removeSheet(String sheetName){
        // POI returns -1 for an unknown name, so removing a missing sheet is silently ignored.
        int sheetIndex = getSheetIndex(sheetName);
        if(sheetIndex>-1) {
        	removeSheet(sheetIndex);
        }
    }
    
    /**
     * 获取工作簿中的某一个工作表
     */
    public SSExcel07Sheet getSheet(int sheetIndex){
        // POI throws IllegalArgumentException for an index outside 0..getNumberOfSheets()-1 rather
        // than returning null.
        XSSFSheet sheet = workBook.getSheetAt(sheetIndex);
        if(workBook!=null && sheet!=null) {
        	return new SSExcel07Sheet(workBook, sheet);
        }else {
        	return null;
        }
    }


    /**
     * 获取工作簿中的某一个工作表
     */
    public SSExcel07Sheet getSheet(String sheetname){
        // An unknown name yields null from POI, and that null is passed on to the caller.
        XSSFSheet sheet = workBook.getSheet(sheetname);
        if(sheet==null) {
        	return null;
        }
        if(workBook!=null && sheet!=null) {
        	return new SSExcel07Sheet(workBook, sheet);
        }else {
        	return null;
        }
    }
    
    /**
     * 获取工作簿中的某一个工作表 , 如果不存在自动创建
     */
    public SSExcel07Sheet getSheetOrNullCreate(String sheetname){
    	// Find-or-create by name. A blank sheet is added only when no sheet has that name.
    	SSExcel07Sheet sheet = this.getSheet(sheetname);
    	if(sheet == null) {
    		sheet = this.createSheet(sheetname);
    	}
		return sheet;
    }
    
    
    /**
     * 根据sheet名称获取索引
     */
    public int getSheetIndex(String name){
    	return workBook.getSheetIndex(name);
    }
    
    /**
     * 根据sheet对象获取索引
     */
    public int getSheetIndex(SSExcel07Sheet sheet){
    	// The wrapper's underlying XSSFSheet is looked up; -1 comes back if that sheet belongs to
    	// another workbook.
    	return workBook.getSheetIndex(sheet.getXSSFSheet());
    }
    

    /**
     * 创建一个新的工作表，并返回工作表对象
     */
    public SSExcel07Sheet createSheet(String sheetName){
        // POI throws IllegalArgumentException for a duplicate or invalid sheet name, before the
        // null check below is reached.
        XSSFSheet sheet = workBook.createSheet(sheetName);
        if(workBook!=null && sheet!=null) {
        	return new SSExcel07Sheet(workBook, sheet);
        }else {
        	throw new SSException("sheet create failed: "+ sheetName);
        }
        
    }
    
    
    /**
     * 获取 excel 中 sheet总数
     */
    public int getNumberOfSheets() {
        return workBook.getNumberOfSheets();
    }
    
    /**
     * @return 所有sheet名称，没有sheet时返回null
     */
    public List<String> getAllSheetNames() {
    	List<String> back = null;
		// Names come in workbook tab order, the same order as the indexes used by getSheet(int).
		Iterator<Sheet> sheetIterator = workBook.sheetIterator();
		while (sheetIterator.hasNext()) {
			if(back==null) {
				back = new ArrayList<String>();
			}
			Sheet sheet = sheetIterator.next();
			String sheetName = sheet.getSheetName();
			back.add(sheetName);
		}
		return back;
    }
    
    /**
     * 设置所有sheet的的单元格宽度自适应（按每个sheet第一行的列）
     */
    public void setAllSheetCellAutoHeightWidth(){
    	if(workBook!=null) {
    		// Only columns that have a cell in each sheet's first physical row are sized. For
    		// example, if that row has cells in A and C, columns 0 and 2 are sized and B is left
    		// as is.
    		for (int i = 0, numberOfSheets = getNumberOfSheets(); i < numberOfSheets; i++) {
				Sheet sheet = workBook.getSheetAt(i);
				if(sheet.getPhysicalNumberOfRows() > 0) {
					Row row = sheet.getRow(sheet.getFirstRowNum());
					Iterator<Cell> cellIterator = row.cellIterator();
					while(cellIterator.hasNext()) {
						Cell cell = cellIterator.next();
						int columnIndex = cell.getColumnIndex();
						sheet.autoSizeColumn(columnIndex);
					}
					
				}
			} 
    	}
    	
    }
    
    /**
     * 创建cell样式
     */
    public SSExcel07CellStyle createCellStyle() {
    	if(workBook!=null) {
    		// Each call adds a new entry to the workbook's style table, so a style should be
    		// created once and shared by many cells, not made per cell.
    		CellStyle cellStyle = workBook.createCellStyle();
    		if(cellStyle!=null) {
    			return new SSExcel07CellStyle(cellStyle);
    		}
    	}
    	return null;
    }
    
    /**
     * 创建字体
     */
    public SSExcelFont createFont() {
    	if(workBook!=null) {
    		// Like styles, each call adds a new font to the workbook, so fonts should be reused.
    		Font font = workBook.createFont();
    		if(font!=null) {
    			return new SSExcelFont(font);
    		}
    	}
    	return null;
    }
    
	/**
	 * 记录文件大小、打开耗时、写入耗时、记录时间、测试时长
	 * 必须保存excel成功后才可以继续操作
	 * 记录excel到./doc/test/目录下
	 */
	public void saveTestRecord() {
		//检测锁
		if(lock.availablePermits() == 0) {
			// No permit is left between opening by path and saving.
			throw new SSException("must wait excel save successful can be record！");
		}
		//获取文件名（后缀名是文件类型）
		String recordFileName = TimeUtil.getFormatNowTimeToSeconds("yyyy_MM_dd HH_mm_ss_SSS")+".xlsx";
		// The record file is named after the tested file when a name can be taken from excelPath,
		// so repeated records for the same file append rows to one record workbook. The timestamp
		// name is used only when no such name is found.
		if(excelPath!=null) {
			String excelFileName = FilePathCheck.getFileNameFromPath(excelPath);
			if(excelFileName!=null) {
				recordFileName = excelFileName;
			}
		}
		String fileSizeUnit = "KB";
		recordFileName = "record_"+recordFileName;
		// The record workbook is opened or created by path under ./doc/test/. It takes its own
		// permit, which its saveToFile at the end releases.
		SSExcel07Workbook workbook = new SSExcel07Workbook("./doc/test/"+recordFileName,true);
		SSExcel07Sheet sheet = workbook.getSheetOrNullCreate("record");
		//创建title 合并单元格
		SSExcel07Cell mergeCell = ExcelCellUtil.mergeCell(workbook, sheet,0, 1, 0, 3, false, false);
		//A1 测试文件
		mergeCell.setCellValue(excelPath);
		//A3 时间
		sheet.getCellOrCreate("a3").setCellValue("时间");
		//B3 文件打开耗时/ms
		sheet.getCellOrCreate("b3").setCellValue("打开耗时/ms");
		//C3 文件写入耗时/ms
		sheet.getCellOrCreate("c3").setCellValue("写入耗时/ms");
		//D3 文件大小 KB
		sheet.getCellOrCreate("d3").setCellValue("文件大小");
		//lastrownum 计算
		int row = sheet.getLastRowNum()+1;
		//a 记录时间
		sheet.getCellOrCreate(row,0).setCellValue(TimeUtil.getFormatNowTimeToSeconds());
		//b 文件打开耗时/ms
		sheet.getCellOrCreate(row,1).setCellValue(this.getOpenTakeTime());
		//c 文件写入耗时/ms
		sheet.getCellOrCreate(row,2).setCellValue(this.getSaveTakeTime());
		//d 文件大小 KB
		SSExcel07Cell fileSizeCell = sheet.getCellOrCreate(row,3);
		//文件大小
		String fileSize = ReadFile.getFileSize(new File(excelPath).length(), fileSizeUnit);
		// Rows above are appended at getLastRowNum()+1. Headers sit in Excel row 3, so the first
		// record lands in row 4, which the B4/C4/D4 references below rely on. The size string must
		// parse as a number once "KB" is removed.
		fileSizeCell.setCellValue(fileSize);//KB为单位
		//f1 测试时长
		sheet.getCellOrCreate("f1").setCellValue("测试时长");
		//f2 测试文件大小
		sheet.getCellOrCreate("f2").setCellValue("测试文件大小");
		//f3 本次文件大小变化
		sheet.getCellOrCreate("f3").setCellValue("本次文件大小变化");
		//f4 平均打开耗时
		sheet.getCellOrCreate("f4").setCellValue("平均打开耗时");
		//h4 平均写入耗时
		sheet.getCellOrCreate("h4").setCellValue("平均写入耗时");

		//g1 打开和写入耗时的总和
		sheet.getCellOrCreate("g1").setCellFormula("SUM(B4:C1048576)");
		
		//g2 d4记录的文件大小
		Object d4Value = sheet.getCell("d4").getCellValue();
		// D4 holds the size from the first record, used as the baseline. On the very first record
		// it is the row just written, so the change in G3 comes out as 0.
		sheet.getCellOrCreate("g2").setCellValue(d4Value);
		//g3 本次文件大小与d4文件大小的差
		Double curfileSizeNum = Double.parseDouble(fileSize.replace(fileSizeUnit, ""));
		// Example: D4 "120.5KB" and current "130.25KB" give 130.25 - 120.5 = 9.75, written to G3
		// as "9.75KB".
		Double d4FileSizeNum = Double.parseDouble(d4Value.toString().replace(fileSizeUnit, ""));
		double fileSizeChanged = curfileSizeNum-d4FileSizeNum;
		// new BigDecimal(double) keeps the exact binary value, and setScale rounds it half-up to
		// two decimals, so 9.749999… becomes 9.75.
		BigDecimal fileSizeChangedNum = new BigDecimal(fileSizeChanged).setScale(2, RoundingMode.HALF_UP);
		sheet.getCellOrCreate("g3").setCellValue(fileSizeChangedNum.doubleValue()+fileSizeUnit);
		//g4 平均耗时
		sheet.getCellOrCreate("g4").setCellFormula("AVERAGE(B4:B1048576)");
		// The ranges run to row 1048576, the last xlsx row, so rows appended later are included
		// without rewriting the formulas. AVERAGE counts numeric cells only.
		sheet.getCellOrCreate("i4").setCellFormula("AVERAGE(C4:C1048576)");
		
		//保存数据
		workbook.saveToFile();
	}

}
